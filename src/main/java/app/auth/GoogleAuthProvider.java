/*
 * Signs a user in with Google and keeps the result as a JSON payload. signIn launches the sign-in
 * screen from the caller activity, and requestSignIn reads the outcome from that activity's result
 * stream. Each result is turned into JSON by accountToJson and stored in profileJson, which
 * getAccessToken returns. signIn must succeed before getAccessToken returns anything but an empty
 * object. signOut and unlink build a fresh client on each call and start its signOut task without
 * waiting for it to finish.
 */
package app.auth;

import android.app.Activity;

import com.orhanobut.logger.Logger;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.NotImplementedError;
import kotlin.Unit;

import kr.fenmenix.app.di.AppSchedulers;
import kr.fenmenix.app.errors.SignInCanceledError;
import kr.fenmenix.app.core.ui.BaseViewModelActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class GoogleAuthProvider extends LoginProvider {
    public GoogleAuthProvider() {
        // The base class here is the same-package LoginProvider, while the argument is the GOOGLE
        // constant of the model type with the same simple name, so that type is written fully
        // qualified.
        super(kr.fenmenix.app.model.LoginProvider.GOOGLE);
    }

    private final AppSchedulers schedulersProvider = new AppSchedulers();

    /**
     * Set only by the result mapping in requestSignIn. It stays null until a result arrives and is
     * reset to null when the returned account is null.
     */
    private JSONObject profileJson;
    @Override
    public JSONObject getAccessToken() {
        // Never returns null, so callers that read this before sign-in get an empty object.
        return profileJson != null ? profileJson : new JSONObject();
    }

    /**
     * Builds
     * {"authProvider":"google","authInfo":{"id_token":...},"nickname":...,"profileUrl":...,"email":...}.
     * The local profileJson shadows the field and only holds authInfo, so the field is not touched
     * here.
     */
    private JSONObject accountToJson(GoogleSignInAccount account) throws JSONException {
        JSONObject json = new JSONObject();
        JSONObject profileJson = new JSONObject();

        profileJson.put("id_token", account.getIdToken());

        json.put("authProvider", "google");
        json.put("authInfo", profileJson);
        json.put("nickname", account.getDisplayName());
        // Android's JSONObject.put removes the key when the value is null, so the payload has no
        // profileUrl when the account has no photo. The same applies to any other null account
        // value.
        json.put("profileUrl", account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : null);
        json.put("email", account.getEmail());

        return json;
    }

    /**
     * requestIdToken is what makes account.getIdToken() return a token for accountToJson to place
     * under authInfo.
     */
    private GoogleSignInClient createSignInClient(Activity activity) {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .requestId()
                .requestProfile()
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        return GoogleSignIn.getClient(activity, gso);
    }

    private Observable<Boolean> requestSignIn(Activity activity) {
        // The cast throws ClassCastException unless the caller is a BaseViewModelActivity. That
        // type is required because its getOnActivityResult stream delivers the sign-in result.
        final BaseViewModelActivity<?> callerActivity = (BaseViewModelActivity<?>) activity;
        // 1000 is the request code of the Google sign-in screen
        callerActivity.startActivityForResult(createSignInClient(activity).getSignInIntent(), 1000);

        // The mapping does not check the request code. Every item this stream emits is parsed as a
        // Google sign-in result, with the Intent taken from its third element.
        Observable<Boolean> result = callerActivity.getOnActivityResult()
                .map(data -> {
                    try {
                        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data.getThird());

                        try {
                            // getResult throws ApiException when sign-in failed or was cancelled.
                            // That exception is turned into SignInCanceledError, so subscribers
                            // see a single error type.
                            GoogleSignInAccount account = task.getResult(ApiException.class);

                            // A null account still leads to emitting true, but it leaves
                            // profileJson null, so getAccessToken then returns an empty object.
                            profileJson = account == null ? null : accountToJson(account);

                            Logger.d("로그인 성공");
                        } catch (ApiException e) {
                            Logger.e(e, "로그인 결과를 가져오는 데 실패하였습니다.");
                            throw SignInCanceledError.INSTANCE;
                        }
                        return true;
                    } catch (Throwable t) {
                        throw t;
                    }
                })
                .subscribeOn(schedulersProvider.ui())
                .observeOn(schedulersProvider.io());

        return result;
    }

    @Override
    public Observable<Boolean> loadProfile() {
        Logger.d("로그인 성공: 사용자 프로필을 수신하였습니다.");
        return super.loadProfile();
    }

    @Override
    public Observable<Boolean> signIn() {
        Activity activity = getCallerActivity();
        // Without a caller activity, nothing is launched and the caller receives a single false.
        Observable<Boolean> result = activity == null ? null : requestSignIn(activity);
        return result == null ? Observable.just(false) : result;
    }

    @Override
    public Observable<Boolean> signIn(String id, String pw) {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    public Single<Unit> signOut() {
        // fromCallable runs the body only on subscription. It returns Unit as soon as the sign-out
        // task has been started, and the listeners log later when the task ends.
        return Single.fromCallable(() -> {
            Activity callerActivity = getCallerActivity();
            if (callerActivity != null) {
                createSignInClient(callerActivity)
                        .signOut()
                        .addOnCanceledListener(() -> {
                            Logger.d("Google 로그아웃 되었습니다.");
                        })
                        .addOnFailureListener(it -> {
                            Logger.d("Google 로그아웃에 실패하였습니다.");
                        })
                ;
                return Unit.INSTANCE;
            }
            else {
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public Single<Unit> unlink() {
        // Runs the same client signOut call as signOut, with different log messages.
        return Single.fromCallable(() -> {
            Activity callerActivity = getCallerActivity();
            if (callerActivity != null) {
                createSignInClient(callerActivity)
                        .signOut()
                        .addOnCanceledListener(() -> {
                            Logger.d("Google 연결 해제 되었습니다.");
                        })
                        .addOnFailureListener(it -> {
                            Logger.d("Google 연결 해제에 실패하였습니다.");
                        })
                ;
                return Unit.INSTANCE;
            }
            else {
                return Unit.INSTANCE;
            }
        });
    }
}
