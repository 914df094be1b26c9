// Stands in for AWSMobileClient's FederatedSignInOptions (aws-android-sdk-mobile-client, not served).
package com.amazonaws.mobile.client;

/**
 * Carries only the Cognito identity id; the SDK's builder also takes a custom role ARN.
 */
public final class FederatedSignInOptions {
  private final String cognitoIdentityId;

  private FederatedSignInOptions(String cognitoIdentityId) {
    this.cognitoIdentityId = cognitoIdentityId;
  }

  public static Builder builder() {
    return new Builder();
  }

  public String getCognitoIdentityId() {
    return cognitoIdentityId;
  }

  public static final class Builder {
    private String cognitoIdentityId;

    public Builder cognitoIdentityId(String cognitoIdentityId) {
      this.cognitoIdentityId = cognitoIdentityId;
      return this;
    }

    public FederatedSignInOptions build() {
      return new FederatedSignInOptions(cognitoIdentityId);
    }
  }
}
