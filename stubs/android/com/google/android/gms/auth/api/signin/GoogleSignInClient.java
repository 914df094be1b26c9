// Stands in for Google Sign-In's GoogleSignInClient (play-services-auth, not served).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
  GoogleSignInClient() {
  }

  /** The sign-in screen's intent, carrying the set account's ID token, or none when cancelled. */
  public Intent getSignInIntent() {
    Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    if (GoogleSignIn.cancelNext) {
      GoogleSignIn.cancelNext = false;
    } else {
      intent.putExtra(GoogleSignIn.EXTRA_ID_TOKEN, GoogleSignIn.account);
    }
    return intent;
  }

  /** The stand-in keeps no signed-in account, so there is nothing to forget. */
  public Task<Void> signOut() {
    return Tasks.forResult(null);
  }
}
