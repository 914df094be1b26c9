/*
 * Adapts Facebook SDK login to the app's LoginProvider base under the FACEBOOK type. signIn
 * reports an already active token as success or starts an interactive login through FacebookSignIn
 * on the caller activity. loadProfile then merges the current profile's name and picture into the
 * access-token JSON and caches it in accessTokenJson, which getAccessToken returns in preference
 * to rebuilding from the SDK's current token. signOut and unlink both log out of the shared
 * LoginManager.
 */
package app.auth;

import android.app.Activity;

import com.orhanobut.logger.Logger;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

import kr.fenmenix.app.di.AppSchedulers;
import kr.fenmenix.app.di.ContextExtensionsKt;
import kr.fenmenix.app.model.LoginProvider;

import org.json.JSONException;
import org.json.JSONObject;

public final class FacebookAuthProvider extends app.auth.LoginProvider {
   private final AppSchedulers schedulers;
   /**
    * Null until loadProfile completes; once set it is returned by getAccessToken and never rebuilt
    * from the SDK's token.
    */
   private JSONObject accessTokenJson;

   public FacebookAuthProvider() {
      super(LoginProvider.FACEBOOK);
      this.schedulers = new AppSchedulers();
   }

   /**
    * Produces {"authProvider":"facebook","authInfo":{"accessToken","userID","expires_in"}}, with
    * expires_in a fixed value rather than the token's own expiry.
    */
   private final JSONObject toAccessTokenJson(AccessToken token) throws JSONException {
      JSONObject accessTokenJson = new JSONObject();
      final JSONObject authInfo = new JSONObject();
      authInfo.put("accessToken", token.getToken());
      authInfo.put("userID", token.getUserId());
      authInfo.put("expires_in", 31536000);
      accessTokenJson.put("authProvider", "facebook");
      accessTokenJson.put("authInfo", authInfo);
      return accessTokenJson;
   }

   @Override
   public JSONObject getAccessToken() throws JSONException {
      JSONObject result;
      if (this.accessTokenJson == null) {
         AccessToken accessToken = AccessToken.getCurrentAccessToken();
         // Throws when no cached JSON exists and the SDK has no current token.
         Intrinsics.checkNotNullExpressionValue(accessToken, "getCurrentAccessToken()");
         result = this.toAccessTokenJson(accessToken);
      } else {
         result = this.accessTokenJson;
      }

      return result;
   }

   /**
    * Reconfigures the SDK's singleton LoginManager on every call, so the settings persist on the
    * shared instance.
    */
   private final LoginManager getLoginManager() {
      LoginManager loginManager = LoginManager.getInstance();
      loginManager.setDefaultAudience(DefaultAudience.FRIENDS);
      loginManager.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
      loginManager.setAuthType("rerequest");
      return loginManager;
   }

   @Override
   public Observable<Boolean> loadProfile() {
      final FacebookAuthProvider provider = this;
      Observable observable = Observable.fromCallable(new Callable<Boolean>() {
         @Override
         public final Boolean call() throws JSONException {
            Profile pro = Profile.getCurrentProfile();
            JSONObject profileJson = new JSONObject();
            profileJson.put("nickname", pro == null ? null : pro.getName());
            profileJson.put("profileUrl", pro == null ? null : pro.getProfilePictureUri(200, 200));
            // getAccessToken returns the existing cache if present, so repeated calls merge the
            // profile into the previously merged object.
            provider.accessTokenJson = ContextExtensionsKt.merge(provider.getAccessToken(), profileJson);
            Logger.d("로그인 성공: 사용자 프로필을 수신하였습니다.");
            return true;
         }
      }).subscribeOn(this.schedulers.ui()).observeOn(this.schedulers.io());
      Intrinsics.checkNotNullExpressionValue(observable, "fromCallable {\n         …(schedulersProvider.io())");
      return observable;
   }

   @Override
   public Observable<Boolean> signIn(String id, String pw) {
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(pw, "pw");
      throw new NotImplementedError("An operation is not implemented: " + "not implemented");
   }

   @Override
   public Observable<Boolean> signIn() {
      Observable now;
      String expression;
      // An active token needs no login, so true is emitted immediately.
      if (AccessToken.isCurrentAccessTokenActive()) {
         now = Observable.just(true);
         expression = "{\n            Observable.just(true)\n        }";
      } else {
         Activity it = this.getCallerActivity();
         // Without a caller activity no login is attempted and false is emitted.
         if (it == null) {
            now = null;
         } else {
            LoginManager loginManager = this.getLoginManager();
            Intrinsics.checkNotNullExpressionValue(loginManager, "getLoginManager()");
            now = FacebookSignIn.signIn(loginManager, it, this.schedulers);
         }

         if (now != null) {
            return now;
         }

         now = Observable.just(false);
         expression = "just(false)";
      }

      Intrinsics.checkNotNullExpressionValue(now, expression);
      return now;
   }

   @Override
   public Single<Unit> signOut() {
      // logOut runs when signOut is called, not when the returned Single is subscribed; unlink
      // behaves the same way.
      this.getLoginManager().logOut();
      Single<Unit> just = Single.just(Unit.INSTANCE);
      Intrinsics.checkNotNullExpressionValue(just, "just(\n        getLoginManager().logOut()\n    )");
      return just;
   }

   @Override
   public Single<Unit> unlink() {
      this.getLoginManager().logOut();
      Single<Unit> just = Single.just(Unit.INSTANCE);
      Intrinsics.checkNotNullExpressionValue(just, "just(\n        getLoginManager().logOut()\n    )");
      return just;
   }
}
