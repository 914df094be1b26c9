/*
 * Turns the Facebook SDK's callback-based login into an Observable<Boolean>. signIn zips two
 * streams: one registers a callback on a fresh CallbackManager and starts login, emitting through
 * a ProfileChangeTracker after success, and the other forwards each of the caller activity's
 * activity results to that CallbackManager. Zip pairs the n-th value of each stream and yields
 * true only when both are true. The activity must be a BaseViewModelActivity so that its result
 * stream is available.
 */
package app.auth;

import android.app.Activity;
import android.content.Intent;

import com.orhanobut.logger.Logger;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import app.core.threading.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import kr.fenmenix.app.errors.SignInCanceledError;
import kr.fenmenix.app.core.ui.BaseViewModelActivity;

public final class FacebookSignIn {
    /**
     * Called per subscription to the created stream; the callback is registered before logIn so
     * the SDK has a handler when the login result arrives.
     */
    private static final void registerFacebookCallback(Ref.ObjectRef callback, LoginManager loginManager, CallbackManager callbackManager, BaseViewModelActivity callerActivity, ObservableEmitter emitter) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(loginManager, "$this_signIn");
        Intrinsics.checkNotNullParameter(callerActivity, "$callerActivity");
        Intrinsics.checkNotNullParameter(emitter, "emitter");

        callback.element = (FacebookCallback) (new FacebookCallback<LoginResult>() {
            @Override
            public void onCancel() {
                Logger.d("로그인 실패: 취소됨");
                // Cancellation errors the stream with SignInCanceledError, which ends the zipped
                // observable with that error.
                emitter.onError(SignInCanceledError.INSTANCE);
            }

            @Override
            public void onError(FacebookException error) {
                Intrinsics.checkNotNullParameter(error, "error");
                Logger.d("로그인 실패: " + error.getMessage());
                emitter.onComplete();
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                // The emitter is handed to a ProfileChangeTracker, which emits true and completes
                // once the current profile changes.
                Logger.d("로그인 성공");
                (new ProfileChangeTracker(emitter)).startTracking();
            }
        });

        loginManager.registerCallback(callbackManager, (FacebookCallback) callback.element);
        // Requests no extra permissions.
        loginManager.logIn(callerActivity, CollectionsKt.emptyList());
    }

    /**
     * Attached with doOnComplete, so it runs only on normal completion, not on error or disposal.
     */
    private static final void unregisterCallbackOnDispose(LoginManager loginManager, CallbackManager callbackManager) {
        Intrinsics.checkNotNullParameter(loginManager, "$this_signIn");
        loginManager.unregisterCallback(callbackManager);
    }

    /**
     * Unpacks the Triple as request code, result code and intent; the Boolean says whether the
     * CallbackManager handled the result.
     */
    private static final Boolean handleActivityResult(CallbackManager callbackManager, kotlin.Triple requestResult) {
        Intrinsics.checkNotNullParameter(requestResult, "$dstr$requestCode$resultCode$intent");
        return callbackManager.onActivityResult(
                ((Number) requestResult.component1()).intValue(),
                ((Number) requestResult.component2()).intValue(),
                (Intent) requestResult.component3()
        );
    }

    private static final Boolean combineSignInResults(boolean signInCalled, boolean resultHandled) {
        Logger.d("facebook signIn: " + signInCalled + ", onActivityResult: " + resultHandled);
        return signInCalled && resultHandled;
    }

    public static final Observable<Boolean> signIn(LoginManager loginManager, Activity activity, SchedulerProvider schedulerProvider) {
        Intrinsics.checkNotNullParameter(loginManager, "<this>");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(schedulerProvider, "schedulerProvider");

        final Ref.ObjectRef callback = new Ref.ObjectRef();
        CallbackManager callbackManager = CallbackManager.Factory.create();
        // A ClassCastException is thrown here if the activity is not a BaseViewModelActivity.
        BaseViewModelActivity<?> callerActivity = (BaseViewModelActivity<?>) activity;

        Observable signInResult = Observable.zip(
                Observable.create(emitter -> registerFacebookCallback(callback, loginManager, callbackManager, callerActivity, emitter))
                        .doOnComplete(() -> unregisterCallbackOnDispose(loginManager, callbackManager)),
                callerActivity.getOnActivityResult().map(result -> handleActivityResult(callbackManager, result)),
                (signInCalled, resultHandled) -> combineSignInResults((boolean) signInCalled, (boolean) resultHandled)
        );

        // Registration and logIn run on the ui scheduler, and results are observed there as well.
        return signInResult.subscribeOn(schedulerProvider.ui())
                .observeOn(schedulerProvider.ui());
    }
}
