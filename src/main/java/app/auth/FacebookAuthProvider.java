package app.auth;

import android.app.Activity;

import c.h.a.f_2;

import kr.fenmenix.app.model.AccessToken;
import com.facebook.Profile;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;

import e.a.b0;
import e.a.k0;

import java.util.concurrent.Callable;

import kotlin.h0;
import kotlin.o;
import kotlin.q0.d.u;

import kr.fenmenix.app.di.AppSchedulers;
import kr.fenmenix.app.di.ContextExtensionsKt;
import kr.fenmenix.app.t3.data.model.LoginProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Facebook login provider. The JSON it builds names "facebook" as authProvider and carries the
 * token and user id under authInfo.
 */
public final class FacebookAuthProvider extends AuthProvider {
   private final AppSchedulers schedulers;
   private JSONObject accessTokenJson;

   public FacebookAuthProvider() {
      super(LoginProvider.FACEBOOK);
      this.schedulers = new AppSchedulers();
   }

   /**
    * The result has the shape {"authProvider":"facebook","authInfo":{accessToken, userID,
    * expires_in}}.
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
      // Until loadProfile stores a merged copy, each call rebuilds the JSON from the current
      // access token.
      if (this.accessTokenJson == null) {
         AccessToken accessToken = AccessToken.getCurrentAccessToken();
         u.checkNotNullExpressionValue(accessToken, "getCurrentAccessToken()");
         result = this.toAccessTokenJson(accessToken);
      } else {
         result = this.accessTokenJson;
      }

      return result;
   }

   /**
    * Each call sets the same audience, login behaviour and "rerequest" auth type on the shared
    * LoginManager instance. Login and logout therefore run with identical settings.
    */
   private final LoginManager getLoginManager2() {
      LoginManager loginManager = LoginManager.getInstance();
      loginManager.setDefaultAudience(DefaultAudience.FRIENDS);
      loginManager.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
      loginManager.setAuthType("rerequest");
      return loginManager;
   }

   @Override
   public b0<Boolean> loadProfile() {
      final FacebookAuthProvider provider = this;
      b0 observable = b0.fromCallable(new Callable<Boolean>() {
         @Override
         public final Boolean call() throws JSONException {
            Profile pro = Profile.getCurrentProfile();
            JSONObject profileJson = new JSONObject();
            // JSONObject.put with a null value removes the key. With no current profile, nickname
            // and profileUrl are left out rather than stored as null.
            profileJson.put("nickname", pro == null ? null : pro.getName());
            profileJson.put("profileUrl", pro == null ? null : pro.getProfilePictureUri(200, 200));
            // The profile fields are merged into the token JSON and cached. Later getAccessToken
            // calls return token and profile together.
            provider.accessTokenJson = ContextExtensionsKt.merge(provider.getAccessToken(), profileJson);
            f_2.d("로그인 성공: 사용자 프로필을 수신하였습니다.", new Object[0]);
            return true;
         }
      }).subscribeOn(this.schedulers.ui()).observeOn(this.schedulers.io());
      u.checkNotNullExpressionValue(observable, "fromCallable {\n         …(schedulersProvider.io())");
      return observable;
   }

   @Override
   public b0<Boolean> signIn(String id, String pw) {
      u.checkNotNullParameter(id, "id");
      u.checkNotNullParameter(pw, "pw");
      throw new o("An operation is not implemented: " + "not implemented");
   }

   @Override
   public b0<Boolean> signIn() {
      b0 now;
      String expression;
      // An active token skips the login screen and reports success at once.
      if (AccessToken.isCurrentAccessTokenActive()) {
         now = b0.just(true);
         expression = "{\n            Observable.just(true)\n        }";
      } else {
         Activity it = this.getCallerActivity();
         // Without a caller activity no login screen can be shown, so the result falls through to
         // false.
         if (it == null) {
            now = null;
         } else {
            LoginManager loginManager = this.getLoginManager2();
            u.checkNotNullExpressionValue(loginManager, "getLoginManager()");
            now = FacebookSignIn.signIn(loginManager, it, this.schedulers);
         }

         if (now != null) {
            return now;
         }

         now = b0.just(false);
         expression = "just(false)";
      }

      u.checkNotNullExpressionValue(now, expression);
      return now;
   }

   @Override
   public k0<h0> signOut() {
      this.getLoginManager2().logOut();
      k0<h0> just = k0.just(h0.INSTANCE);
      u.checkNotNullExpressionValue(just, "just(\n        getLoginManager().logOut()\n    )");
      return just;
   }

   @Override
   public k0<h0> unlink() {
      this.getLoginManager2().logOut();
      k0<h0> just = k0.just(h0.INSTANCE);
      u.checkNotNullExpressionValue(just, "just(\n        getLoginManager().logOut()\n    )");
      return just;
   }
}
