// Stands in for Facebook's LoginManager (facebook-login, not served): the login screen's intent already carries its answer.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;
import java.util.Collection;

/**
 * logIn starts the login screen for a result; its intent is also its own result: whoever plays
 * the started screen hands that same intent back, and the CallbackManager then reports the login.
 * Audience, behaviour and auth type change nothing here, as there is no screen to show.
 */
public class LoginManager {
  /** The Facebook user id a login hands over: the account this stand-in signs in as. */
  public static volatile String account = "fb-user-sora";
  /** Set to make the next login end as cancelled by the user. */
  public static volatile boolean cancelNext;

  private static final int REQUEST_CODE = 64206;
  private static final String EXTRA_USER_ID = "userId";
  private static final LoginManager INSTANCE = new LoginManager();

  public static LoginManager getInstance() {
    return INSTANCE;
  }

  public LoginManager setDefaultAudience(DefaultAudience defaultAudience) {
    return this;
  }

  public LoginManager setLoginBehavior(LoginBehavior loginBehavior) {
    return this;
  }

  public LoginManager setAuthType(String authType) {
    return this;
  }

  /** A login result with the account makes its token current, reports it, then sets its profile. */
  public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
    callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
      String userId = data == null ? null : data.getStringExtra(EXTRA_USER_ID);
      if (resultCode != Activity.RESULT_OK || userId == null) {
        callback.onCancel();
        return true;
      }
      AccessToken token = new AccessToken("token-of-" + userId, userId);
      AccessToken.setCurrentAccessToken(token);
      callback.onSuccess(new LoginResult(token));
      Profile.setCurrentProfile(new Profile(userId, null));
      return true;
    });
  }

  public void unregisterCallback(CallbackManager callbackManager) {
    callbackManager.unregisterCallback(REQUEST_CODE);
  }

  public void logIn(Activity activity, Collection<String> permissions) {
    Intent intent = new Intent("com.facebook.login.LOGIN");
    if (cancelNext) {
      cancelNext = false;
    } else {
      intent.putExtra(EXTRA_USER_ID, account);
    }
    activity.startActivityForResult(intent, REQUEST_CODE);
  }

  public void logOut() {
    AccessToken.setCurrentAccessToken(null);
    Profile.setCurrentProfile(null);
  }
}
