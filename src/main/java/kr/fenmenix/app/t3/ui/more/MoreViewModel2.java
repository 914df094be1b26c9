package kr.fenmenix.app.t3.ui.more;

import android.content.Context;

import e.a.b0;
import e.a.g1.b_2;
import e.a.y;

import kotlin.Pair;
import kotlin.Unit;

import c.h.a.f_2;

import kr.fenmenix.app.di.ContextExtensionsKt;
import kr.fenmenix.app.t3.api.AccountApi;
import kr.fenmenix.app.t3.api.CashPointApi;
import kr.fenmenix.app.model.Amount;
import kr.fenmenix.app.model.Cash;
import kr.fenmenix.app.ui.events.UiEventType;
import kr.fenmenix.app.core.ui.BaseViewModel;
import app.core.threading.SchedulerProvider;

/**
 * Turns user-info binds and wallet clicks into formatted point and cash strings and a store
 * navigation signal.
 */
public final class MoreViewModel2 extends BaseViewModel {

    private final b_2<Pair<Integer, Boolean>> userInfoSubject;
    private final b_2<UiEventType> walletClickSubject;
    private final b_2<String> pointSubject;
    private final b_2<String> cashSubject;
    private final b_2<Unit> goStoreSubject;

    public MoreViewModel2(
        Context context,
        AccountApi authProvider,
        CashPointApi storeRepository,
        SchedulerProvider schedulersProvider
    ) {
        super(schedulersProvider);

        b_2<Pair<Integer, Boolean>> userInfo = b_2.create();
        this.userInfoSubject = userInfo;
        b_2<UiEventType> walletClick = b_2.create();
        this.walletClickSubject = walletClick;
        b_2<String> point = b_2.create();
        this.pointSubject = point;
        b_2<String> cash = b_2.create();
        this.cashSubject = cash;
        b_2<Unit> goStore = b_2.create();
        this.goStoreSubject = goStore;

        b_2<Throwable> errorSubject = b_2.create();
        // An id of -1 stands for the signed-in user.
        b0<Pair<Integer, Boolean>> sharedUserInfo = this.userInfoSubject.map((Pair<Integer, Boolean> info) -> (
            info.getFirst() == -1 ? new Pair<Integer, Boolean>(authProvider.loadSignInId(), info.getSecond()) : info
        )).share();

        // Two pipelines read the same shared pair. Each sets the loading flag from its second
        // value, drops pairs whose id is not the signed-in user, then fetches.
        getCompositeDisposable().addAll(
            sharedUserInfo
                .doOnNext((Pair<Integer, Boolean> info) -> onUserInfoChanged(this, info))
                .filter((Pair<Integer, Boolean> info) -> isCurrentUser(authProvider, info))
                .flatMapMaybe((Pair<Integer, Boolean> id) -> requestPoint(this, errorSubject, storeRepository, id))
                .subscribe(
                    (Amount amount) -> onPointLoaded(this, context, amount),
                    (Throwable throwable) -> onPointError(this, throwable)
                ),
            sharedUserInfo
                .doOnNext((Pair<Integer, Boolean> info) -> onCashUserInfoChanged(this, info))
                .filter((Pair<Integer, Boolean> info) -> isCurrentCashUser(authProvider, info))
                .flatMapMaybe((Pair<Integer, Boolean> id) -> requestCash(this, errorSubject, storeRepository, id))
                .subscribe(
                    (Cash cashValue) -> onCashLoaded(this, context, cashValue),
                    (Throwable throwable) -> onUserInfoError(this, throwable)
                ),
            walletClickSubject.subscribe((UiEventType event) -> onWalletClicked(this, event), f_2::d)
        );
    }

    private final void setLoading(boolean loading) {
        getLoadingSubject().onNext(loading);
    }

    /**
     * A new input object is made on each call, but all of them push into the same subjects.
     */
    public MoreView2 input() {
        return new MoreView2() {
            @Override
            public void bindUserInfo(int userId, boolean isLoading) {
                // isLoading becomes the loading flag at once in both pipelines, before the id
                // check.
                MoreViewModel2.this.userInfoSubject.onNext(new Pair<>(userId, isLoading));
            }

            @Override
            public void clickWallet() {
                MoreViewModel2.this.walletClickSubject.onNext(UiEventType.CLICK);
            }
        };
    }

    /**
     * Each stream hands out the same subject on every call.
     */
    public MoreOutput output() {
        return new MoreOutput() {
            @Override
            public b0<String> point() {
                return MoreViewModel2.this.pointSubject;
            }

            @Override
            public b0<String> cash() {
                return MoreViewModel2.this.cashSubject;
            }

            @Override
            public b0<Unit> goStorePage() {
                return MoreViewModel2.this.goStoreSubject;
            }
        };
    }

    private static final void onUserInfoChanged(MoreViewModel2 viewModel, Pair<Integer, Boolean> info) {
        viewModel.setLoading(info.getSecond());
    }

    /**
     * Same as onUserInfoChanged; the cash pipeline sets loading from the same pair.
     */
    private static final void onCashUserInfoChanged(MoreViewModel2 viewModel, Pair<Integer, Boolean> info) {
        viewModel.setLoading(info.getSecond());
    }

    /**
     * Also handles cash pipeline errors; loading is cleared so the view does not stay busy.
     */
    private static final void onUserInfoError(MoreViewModel2 viewModel, Throwable throwable) {
        viewModel.setLoading(false);
        f_2.d(throwable);
    }

    private static final void onWalletClicked(MoreViewModel2 viewModel, UiEventType event) {
        // The event value is ignored; every click emits one store signal.
        viewModel.goStoreSubject.onNext(Unit.INSTANCE);
    }

    private static final boolean isCurrentUser(AccountApi authProvider, Pair<Integer, Boolean> info) {
        return authProvider.isMe(info.getFirst());
    }

    /**
     * The pair is unused: the filter before this already limited it to the signed-in user, and
     * getPoint takes no id.
     */
    private static final y<Amount> requestPoint(MoreViewModel2 viewModel, b_2<Throwable> errorSubject, CashPointApi storeRepository, Pair<Integer, Boolean> info) {
        return viewModel.singleUseCase(() -> storeRepository.getPoint(), errorSubject);
    }

    private static final void onPointLoaded(MoreViewModel2 viewModel, Context context, Amount amount) {
        viewModel.setLoading(false);
        // The raw amount is formatted with the context before it reaches the view.
        viewModel.pointSubject.onNext(ContextExtensionsKt.formatedNumber(context, amount.getAmount()));
    }

    private static final void onPointError(MoreViewModel2 viewModel, Throwable throwable) {
        viewModel.setLoading(false);
        f_2.d(throwable);
    }

    private static final boolean isCurrentCashUser(AccountApi authProvider, Pair<Integer, Boolean> info) {
        return authProvider.isMe(info.getFirst());
    }

    /**
     * Same rule as requestPoint: only reached for the signed-in user, so the pair is unused.
     */
    private static final y<Cash> requestCash(MoreViewModel2 viewModel, b_2<Throwable> errorSubject, CashPointApi storeRepository, Pair<Integer, Boolean> info) {
        return viewModel.singleUseCase(() -> storeRepository.getCash(), errorSubject);
    }

    private static final void onCashLoaded(MoreViewModel2 viewModel, Context context, Cash cash) {
        viewModel.setLoading(false);
        viewModel.cashSubject.onNext(ContextExtensionsKt.formatedNumber(context, cash.getAmount()));
    }
}
