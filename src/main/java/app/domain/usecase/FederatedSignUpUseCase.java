/*
 * Signs up with a JSONObject, stores the returned access token, then signs in with the same
 * provider, and emits true only when that sign-in succeeds. buildUseCaseSingle chains signUp,
 * signInWithAccessToken and checkSignUpResult with flatMap, so a failure at any step ends the
 * chain as an error. The LoginProvider in the Pair's first slot is used both for the stored token
 * and for the sign-in call.
 */
package app.domain.usecase;

import android.content.Context;

import com.orhanobut.logger.Logger;

import app.core.threading.SchedulerProvider;

import app.usecase.SingleUseCase;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import kr.fenmenix.app.di.ContextExtensionsKt;
import kr.fenmenix.app.t3.api.AccountApi;
import kr.fenmenix.app.errors.SignUpFailedError;
import kr.fenmenix.app.model.AccessToken;
import kr.fenmenix.app.model.LoginProvider;

import org.json.JSONObject;

public final class FederatedSignUpUseCase extends SingleUseCase<Boolean, Pair<? extends LoginProvider, ? extends JSONObject>> {
    private final Context context;
    private final AccountApi authProvider;

    public FederatedSignUpUseCase(
        Context context,
        AccountApi authProvider,
        SchedulerProvider schedulersProvider) {
        super(schedulersProvider);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(authProvider, "authProvider");
        Intrinsics.checkNotNullParameter(schedulersProvider, "schedulersProvider");
        this.context = context;
        this.authProvider = authProvider;
    }

    private static final SingleSource<Boolean> signInWithAccessToken(
        Pair params, FederatedSignUpUseCase federatedSignUpUseCase, AccessToken accessToken) {
        Intrinsics.checkNotNullParameter(params, "$params");
        Intrinsics.checkNotNullParameter(federatedSignUpUseCase, "federatedSignUpUseCase");
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        // The provider is stamped on the token before it is saved, so the stored token records
        // which login type produced it.
        accessToken.setLoginType((LoginProvider) params.getFirst());
        // The token and user id are saved before federatedSignIn is called, so they stay stored
        // even if the sign-in then fails.
        ContextExtensionsKt.saveAccessToken(federatedSignUpUseCase.context, accessToken);
        federatedSignUpUseCase.authProvider.saveSignInId(accessToken.getUserId());
        return federatedSignUpUseCase.authProvider.federatedSignIn(
            (LoginProvider) params.getFirst(),
            accessToken.getToken(),
            accessToken.getIdentityId()
        );
    }

    private static final Single<Boolean> checkSignUpResult(Boolean it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Logger.d("통합 로그인에 " + (it ? "성공" : "실패") + "하였습니다.");
        // A false result becomes SignUpFailedError instead of a false value, so subscribers only
        // ever see true; federatedSignIn emitting false ends in onError(SignUpFailedError).
        return it ? Single.just(true) : Single.<Boolean>error(SignUpFailedError.INSTANCE);
    }

    @Override
    protected Single<Boolean> buildUseCaseSingle(Pair<? extends LoginProvider, ? extends JSONObject> params) {
        Intrinsics.checkNotNullParameter(params, "params");
        FederatedSignUpUseCase self = this;

        return authProvider.signUp(params.getSecond())
                .flatMap(accessToken -> signInWithAccessToken(params, self, accessToken))
                .flatMap(result -> checkSignUpResult(result));
    }
}
