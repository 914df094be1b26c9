// Stands in for AppSync's ConflictResolverInterface (aws-android-sdk-appsync, not served); offline-mutation conflicts never arise here.
package com.amazonaws.mobileconnectors.appsync;

import org.json.JSONObject;

public interface ConflictResolverInterface {
  void resolveConflict(Object handler, JSONObject serverState, JSONObject clientState, String recipientCallbackId,
      String operationType);
}
