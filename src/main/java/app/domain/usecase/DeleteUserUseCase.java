/*
 * Deletes the current account through AccountApi and then emits the login provider read back from
 * loadLoginType. The caller's callback runs first, synchronously; then a chain that starts on the
 * ui scheduler switches to io before deleteUser() is called.
 */
package app.domain.usecase;

import app.core.threading.SchedulerProvider;

import app.usecase.SingleUseCase;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kr.fenmenix.app.t3.api.AccountApi;
import kr.fenmenix.app.model.LoginProvider;

public final class DeleteUserUseCase extends SingleUseCase<LoginProvider, Function0<Unit>> {
    private final AccountApi authProvider;
    /**
     * The base class keeps its scheduler provider private, so this copy is what gives
     * buildUseCaseSingle the ui and io schedulers.
     */
    private final SchedulerProvider schedulers;

    public DeleteUserUseCase(AccountApi authProvider, SchedulerProvider schedulersProvider) {
        super(schedulersProvider);

        Intrinsics.checkNotNullParameter(authProvider, "authProvider");
        Intrinsics.checkNotNullParameter(schedulersProvider, "schedulersProvider");
        this.authProvider = authProvider;
        this.schedulers = schedulersProvider;
    }

    private static final SingleSource<Unit> deleteUserAction(DeleteUserUseCase deleteUserUseCase, Unit it) {
        Intrinsics.checkNotNullParameter(deleteUserUseCase, "deleteUserUseCase");
        Intrinsics.checkNotNullParameter(it, "it");
        return deleteUserUseCase.authProvider.deleteUser();
    }

    private static final LoginProvider fetchLoginType(DeleteUserUseCase deleteUserUseCase, Unit it) {
        Intrinsics.checkNotNullParameter(deleteUserUseCase, "deleteUserUseCase");
        Intrinsics.checkNotNullParameter(it, "it");
        return deleteUserUseCase.authProvider.loadLoginType();
    }

    @Override
    protected Single<LoginProvider> buildUseCaseSingle(Function0<Unit> params) {
        Intrinsics.checkNotNullParameter(params, "params");
        // The callback runs when get() builds the Single, before any subscription, and it still
        // runs if the result is never subscribed.
        params.invoke();
        DeleteUserUseCase self = this;

        // The inner subscribeOn(ui) is nearest the source, so it sets where Unit is emitted, over
        // the outer io one from get(); observeOn(io) then moves the deleteUser() call off ui.
        return Single.just(Unit.INSTANCE).subscribeOn(schedulers.ui())
                .observeOn(schedulers.io())
                .flatMap(value -> deleteUserAction(self, value))
                .map(value -> fetchLoginType(self, value));
    }
}
