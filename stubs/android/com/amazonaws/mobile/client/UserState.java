// Stands in for AWSMobileClient's UserState (aws-android-sdk-mobile-client, not served).
package com.amazonaws.mobile.client;

public enum UserState {
  SIGNED_IN, GUEST, SIGNED_OUT, SIGNED_OUT_FEDERATED_TOKENS_INVALID
}
