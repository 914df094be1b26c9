// Stands in for Firebase Cloud Messaging's FirebaseMessaging (push delivery is not rebuilt): hands the app this install's token.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public class FirebaseMessaging {
  private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
  /** The registration token of this install, as FCM would hand it out. */
  public static volatile String token = "fcm-" + UUID.randomUUID();

  public static FirebaseMessaging getInstance() {
    return INSTANCE;
  }

  public Task<String> getToken() {
    return Tasks.forResult(token);
  }
}
