// Stands in for Facebook's LoginBehavior (facebook-login, not served).
package com.facebook.login;

public enum LoginBehavior {
  NATIVE_WITH_FALLBACK
}
