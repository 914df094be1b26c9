package app.auth;

import android.app.Activity;
import android.content.Intent;

import c.h.a.f_2;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import app.core.threading.SchedulerProvider;

import e.a.b0;
import e.a.d0;

import kotlin.l0.t;
import kotlin.q0.d.l0;
import kotlin.q0.d.u;

import kr.fenmenix.app.errors.SignInCanceledError;
import kr.fenmenix.app.core.ui.BaseViewModelActivity;

/**
 * Runs the Facebook login flow. One source emits once the profile arrives after login. The other
 * forwards each activity result to the CallbackManager. The two values are combined.
 */
public final class FacebookSignIn {
    private static final void registerFacebookCallback(l0 callback, LoginManager loginManager, CallbackManager callbackManager, BaseViewModelActivity callerActivity, d0 emitter) {
        u.checkNotNullParameter(callback, "$callback");
        u.checkNotNullParameter(loginManager, "$this_signIn");
        u.checkNotNullParameter(callerActivity, "$callerActivity");
        u.checkNotNullParameter(emitter, "emitter");

        // The callback is stored in the shared holder so the registration below passes the same
        // instance.
        callback.element = (FacebookCallback) (new FacebookCallback<LoginResult>() {
            @Override
            public void onCancel() {
                f_2.d("로그인 실패: 취소됨", new Object[0]);
                // Cancelling surfaces as SignInCanceledError, so callers can tell it apart from
                // other outcomes.
                emitter.onError(SignInCanceledError.INSTANCE);
            }

            @Override
            public void onError(FacebookException error) {
                u.checkNotNullParameter(error, "error");
                f_2.d(u.stringPlus("로그인 실패: ", error.getMessage()), new Object[0]);
                emitter.onComplete();
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                // Success emits nothing yet. ProfileChangeTracker emits once the profile has been
                // set.
                f_2.d("로그인 성공", new Object[0]);
                (new ProfileChangeTracker(emitter)).startTracking();
            }
        });

        loginManager.registerCallback(callbackManager, (FacebookCallback) callback.element);
        // Login is requested with an empty permission list.
        loginManager.logIn(callerActivity, t.emptyList());
    }

    /**
     * Runs when the login stream completes, so this CallbackManager stays registered on the shared
     * LoginManager no longer than that.
     */
    private static final void unregisterCallbackOnDispose(LoginManager loginManager, CallbackManager callbackManager) {
        u.checkNotNullParameter(loginManager, "$this_signIn");
        loginManager.unregisterCallback(callbackManager);
    }

    /**
     * Unpacks the requestCode, resultCode and intent triple. Returns whether the CallbackManager
     * handled the result.
     */
    private static final Boolean handleActivityResult(CallbackManager callbackManager, kotlin.u requestResult) {
        u.checkNotNullParameter(requestResult, "$dstr$requestCode$resultCode$intent");
        return callbackManager.onActivityResult(
                ((Number) requestResult.component1()).intValue(),
                ((Number) requestResult.component2()).intValue(),
                (Intent) requestResult.component3()
        );
    }

    private static final Boolean combineSignInResults(boolean signInCalled, boolean resultHandled) {
        f_2.d("facebook signIn: " + signInCalled + ", onActivityResult: " + resultHandled, new Object[0]);
        // True only when both sources reported true.
        return signInCalled && resultHandled;
    }

    public static final b0<Boolean> signIn(LoginManager loginManager, Activity activity, SchedulerProvider schedulerProvider) {
        u.checkNotNullParameter(loginManager, "<this>");
        u.checkNotNullParameter(activity, "activity");
        u.checkNotNullParameter(schedulerProvider, "schedulerProvider");

        final l0 callback = new l0();
        CallbackManager callbackManager = CallbackManager.Factory.create();
        // The activity must be a BaseViewModelActivity. Any other type throws ClassCastException
        // here.
        BaseViewModelActivity callerActivity = (BaseViewModelActivity) activity;

        b0 signInResult = b0.zip(
                b0.create(emitter -> registerFacebookCallback(callback, loginManager, callbackManager, callerActivity, emitter))
                        .doOnComplete(() -> unregisterCallbackOnDispose(loginManager, callbackManager)),
                callerActivity.getOnActivityResult().map(result -> handleActivityResult(callbackManager, result)),
                (signInCalled, resultHandled) -> combineSignInResults((boolean) signInCalled, (boolean) resultHandled)
        );

        return signInResult.subscribeOn(schedulerProvider.ui())
                .observeOn(schedulerProvider.ui());
    }
}
