// Stands in for Facebook's DefaultAudience (facebook-login, not served).
package com.facebook.login;

public enum DefaultAudience {
  FRIENDS
}
