// Stands in for Google Sign-In's GoogleSignIn (play-services-auth, not served): the sign-in screen's intent already carries its answer.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashSet;

/**
 * The intent of GoogleSignInClient.getSignInIntent() is also its own result: whoever plays the
 * started sign-in screen hands that same intent back as the result data.
 */
public final class GoogleSignIn {
  /** The ID token a sign-in hands over: the account this stand-in signs in as. */
  public static volatile String account = "google-idtoken-jun";
  /** Set to make the next sign-in end as cancelled by the user. */
  public static volatile boolean cancelNext;

  static final String EXTRA_ID_TOKEN = "idToken";
  private static final int SIGN_IN_CANCELLED = 12501;

  private GoogleSignIn() {
  }

  public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
    return new GoogleSignInClient();
  }

  /** The account the result carries; without one, the sign-in was cancelled. */
  public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
    String idToken = data == null ? null : data.getStringExtra(EXTRA_ID_TOKEN);
    if (idToken == null) return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
    long expiresAt = System.currentTimeMillis() / 1000 + 3600;
    return Tasks.forResult(GoogleSignInAccount.zaa(null, idToken, null, null, null, null, null, expiresAt, idToken,
        new HashSet<>()));
  }
}
