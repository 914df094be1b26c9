// Stands in for Facebook's AccessToken (facebook-core, not served).
package com.facebook;

public final class AccessToken {
  private static volatile AccessToken current;

  private final String token;
  private final String userId;

  public AccessToken(String token, String userId) {
    this.token = token;
    this.userId = userId;
  }

  public static AccessToken getCurrentAccessToken() {
    return current;
  }

  public static void setCurrentAccessToken(AccessToken accessToken) {
    current = accessToken;
  }

  /**
   * Only null-checks; the SDK also requires an unexpired token.
   */
  public static boolean isCurrentAccessTokenActive() {
    return current != null;
  }

  public String getToken() {
    return token;
  }

  public String getUserId() {
    return userId;
  }
}
