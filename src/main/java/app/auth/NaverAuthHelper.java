/*
 * Turns the Naver SDK's callback-based login into an Observable. Each subscription builds a
 * callback and calls authenticate. Success emits one JSON payload with the SDK's tokens and then
 * completes, while both failure callbacks emit SignInCanceledError.
 */
package app.auth;

import android.app.Activity;

import com.navercorp.nid.NaverIdLoginSDK;
import com.orhanobut.logger.Logger;

import com.navercorp.nid.oauth.OAuthLoginCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import kr.fenmenix.app.di.AppSchedulers;
import kr.fenmenix.app.errors.SignInCanceledError;

import org.json.JSONException;
import org.json.JSONObject;

public final class NaverAuthHelper {
    public static Observable<JSONObject> signIn(
        NaverIdLoginSDK naverLogin,
        Activity activity,
        AppSchedulers schedulerProvider
    ) {
        // holds the callback until the sign-in completes
        final OAuthLoginCallback[] oauthLoginCallback = {null};

        ObservableOnSubscribe<JSONObject> request = emitter -> {
            oauthLoginCallback[0] = new OAuthLoginCallback() {
                @Override
                public void onSuccess() {
                    Logger.d("로그인 성공");
                    // 로그인 성공
                    try {
                        JSONObject json = new JSONObject();
                        JSONObject authInfo = new JSONObject();
                        // The tokens are read from the SDK at the moment the success callback
                        // runs, not when subscribing.
                        authInfo.put("access_token", naverLogin.getAccessToken());
                        authInfo.put("token_type", "bearer");
                        authInfo.put("refresh_token", naverLogin.getRefreshToken());
                        // This is a fixed literal, not a value read from the SDK.
                        authInfo.put("expires_in", 31536000);
                        authInfo.put("scope", "profile");
                        authInfo.put("refresh_token_expires_in", naverLogin.getExpiresAt());
                        json.put("authProvider", "naver");
                        json.put("authInfo", authInfo);
                        emitter.onNext(json);
                        emitter.onComplete();
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }

                @Override
                public void onFailure(int httpStatus, String message) {
                    Logger.d("로그인 실패: " + message);
                    // Both failure paths raise the same error. httpStatus and errorCode are
                    // dropped, and only message reaches the log.
                    emitter.onError(SignInCanceledError.INSTANCE);
                }

                @Override
                public void onError(int errorCode, String message) {
                    Logger.d("로그인 실패: " + message);
                    emitter.onError(SignInCanceledError.INSTANCE);
                }
            };

            naverLogin.authenticate(activity, oauthLoginCallback[0]);
        };

        return Observable.create(request)
            .doOnComplete(() -> oauthLoginCallback[0] = null)
            .subscribeOn(schedulerProvider.ui())
            .observeOn(schedulerProvider.io());
    }
}
