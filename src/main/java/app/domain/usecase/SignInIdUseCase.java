/*
 * Emits the sign-in user id that AccountApi stores, read through loadSignInId(); the Unit
 * parameter carries no data.
 */
package app.domain.usecase;

import app.core.threading.SchedulerProvider;

import app.usecase.SingleUseCase;

import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kr.fenmenix.app.t3.api.AccountApi;

/**
 * 가입되어 있는 userId를 가져옵니다.
 */
public final class SignInIdUseCase extends SingleUseCase<Integer, Unit> {
    private final AccountApi federatedAuthProvider;

    @Override
    protected Single<Integer> buildUseCaseSingle(Unit params) {
        Intrinsics.checkNotNullParameter(params, "params");
        // loadSignInId() runs on the caller's thread when get() builds the Single, not on the io
        // scheduler applied afterwards; its value is then just wrapped.
        return Single.just(federatedAuthProvider.loadSignInId());
    }

    public SignInIdUseCase(
        AccountApi federatedAuthProvider,
        SchedulerProvider schedulersProvider) {
        super(schedulersProvider);
        Intrinsics.checkNotNullParameter(federatedAuthProvider, "federatedAuthProvider");
        Intrinsics.checkNotNullParameter(schedulersProvider, "schedulersProvider");
        this.federatedAuthProvider = federatedAuthProvider;
    }
}
