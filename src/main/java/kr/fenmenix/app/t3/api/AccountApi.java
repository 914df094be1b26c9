package kr.fenmenix.app.t3.api;

import io.reactivex.Single;

import kotlin.Unit;

import kr.fenmenix.app.model.AccessToken;
import kr.fenmenix.app.model.LoginProvider;

import org.json.JSONObject;

/**
 * This mixes server calls returned as Single with synchronous local state: the sign-in id, the login
 * type and a temporary request body.
 */
public interface AccountApi {
    boolean isMe(int userId);

    Single<Unit> deleteUser();

    boolean isSignInUser();

    int loadSignInId();

    Single<AccessToken> signIn(JSONObject body);

    Single<AccessToken> signUp(JSONObject body);

    Single<Boolean> federatedSignIn(LoginProvider provider, String token, String userId);

    Single<Boolean> updateInstallation(String deviceToken);

    JSONObject loadTemporaryRequestBody();

    Single<Unit> federatedSignOut();

    void saveSignInId(int id);

    void saveTemporaryRequestBody(JSONObject body);

    LoginProvider loadLoginType();

    void saveLoginType(LoginProvider provider);

    void clearAccountInfo();
}
