// Stands in for AWSMobileClient's IdentityProvider (aws-android-sdk-mobile-client, not served).
package com.amazonaws.mobile.client;

public enum IdentityProvider {
  DEVELOPER
}
