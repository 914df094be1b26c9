// Stands in for Facebook's FacebookException (facebook-core, not served).
package com.facebook;

public class FacebookException extends RuntimeException {
  public FacebookException(String message) {
    super(message);
  }
}
