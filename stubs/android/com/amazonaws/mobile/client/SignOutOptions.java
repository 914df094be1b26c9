// Stands in for AWSMobileClient's SignOutOptions (aws-android-sdk-mobile-client, not served).
package com.amazonaws.mobile.client;

public final class SignOutOptions {
  private SignOutOptions() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /** Signing out here always forgets the token, as invalidating it does. */
    public Builder invalidateTokens(boolean invalidateTokens) {
      return this;
    }

    public SignOutOptions build() {
      return new SignOutOptions();
    }
  }
}
