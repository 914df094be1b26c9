package kr.fenmenix.app.t3.api;

import e.a.k0;

import kotlin.h0;

import kr.fenmenix.app.model.AccessToken;
import kr.fenmenix.app.model.LoginProvider;

import org.json.JSONObject;

/**
 * This mixes server calls returned as k0 with synchronous local state: the sign-in id, the login
 * type and a temporary request body.
 */
public interface AccountApi {
    boolean isMe(int userId);

    k0<h0> deleteUser();

    boolean isSignInUser();

    int loadSignInId();

    k0<AccessToken> signIn(JSONObject body);

    k0<AccessToken> signUp(JSONObject body);

    k0<Boolean> federatedSignIn(LoginProvider provider, String token, String userId);

    k0<Boolean> updateInstallation(String deviceToken);

    JSONObject loadTemporaryRequestBody();

    k0<h0> federatedSignOut();

    void saveSignInId(int id);

    void saveTemporaryRequestBody(JSONObject body);

    LoginProvider loadLoginType();

    void saveLoginType(LoginProvider provider);

    void clearAccountInfo();
}
