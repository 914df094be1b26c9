/*
 * Turns user-info events and wallet clicks into a formatted point stream, a formatted cash stream
 * and a store-page signal. Calls on the MoreView2 from input() push into private subjects. The
 * constructor wires those subjects into pipelines kept in the base class's composite disposable,
 * and output() hands the result subjects out as MoreOutput. One shared user-info stream feeds a
 * point branch and a cash branch; each sets loading, keeps only the signed-in user's id and
 * fetches its amount.
 */
package kr.fenmenix.app.t3.ui.more;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.MaybeSource;

import kotlin.Pair;
import kotlin.Unit;

import com.orhanobut.logger.Logger;

import kr.fenmenix.app.di.ContextExtensionsKt;
import kr.fenmenix.app.t3.api.AccountApi;
import kr.fenmenix.app.t3.api.CashPointApi;
import kr.fenmenix.app.model.Point;
import kr.fenmenix.app.model.Cash;
import kr.fenmenix.app.ui.events.UiEventType;
import kr.fenmenix.app.core.ui.BaseViewModel;
import app.core.threading.SchedulerProvider;

public final class MoreViewModel2 extends BaseViewModel {

    /**
     * Carries (userId, isLoading) pairs from bindUserInfo, where userId may still be -1.
     */
    private final PublishSubject<Pair<Integer, Boolean>> userInfoSubject;
    private final PublishSubject<UiEventType> walletClickSubject;
    /**
     * PublishSubjects keep no last value, so an output subscriber sees only amounts emitted after
     * it subscribes.
     */
    private final PublishSubject<String> pointSubject;
    private final PublishSubject<String> cashSubject;
    private final PublishSubject<Unit> goStoreSubject;

    public MoreViewModel2(
        Context context,
        AccountApi authProvider,
        CashPointApi storeRepository,
        SchedulerProvider schedulersProvider
    ) {
        super(schedulersProvider);

        PublishSubject<Pair<Integer, Boolean>> userInfo = PublishSubject.create();
        this.userInfoSubject = userInfo;
        PublishSubject<UiEventType> walletClick = PublishSubject.create();
        this.walletClickSubject = walletClick;
        PublishSubject<String> point = PublishSubject.create();
        this.pointSubject = point;
        PublishSubject<String> cash = PublishSubject.create();
        this.cashSubject = cash;
        PublishSubject<Unit> goStore = PublishSubject.create();
        this.goStoreSubject = goStore;

        // Handed to singleUseCase for both the point and cash requests.
        PublishSubject<Throwable> errorSubject = PublishSubject.create();
        // An id of -1 stands for the signed-in user.
        Observable<Pair<Integer, Boolean>> sharedUserInfo = this.userInfoSubject.map((Pair<Integer, Boolean> info) -> (
            info.getFirst() == -1 ? new Pair<Integer, Boolean>(authProvider.loadSignInId(), info.getSecond()) : info
        )).share();

        // Because of share(), both branches below run off one mapped stream, so loadSignInId is
        // called once per event. Example: bindUserInfo(-1, true) becomes a single (signedInId,
        // true) pair seen by both branches. An error reaching a subscribe call ends that branch,
        // so later events no longer load that amount.
        getCompositeDisposable().addAll(
            sharedUserInfo
                .doOnNext((Pair<Integer, Boolean> info) -> onUserInfoChanged(this, info))
                .filter((Pair<Integer, Boolean> info) -> isCurrentUser(authProvider, info))
                .flatMapMaybe((Pair<Integer, Boolean> id) -> requestPoint(this, errorSubject, storeRepository, id))
                .subscribe(
                    (Point amount) -> onPointLoaded(this, context, amount),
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
            walletClickSubject.subscribe((UiEventType event) -> onWalletClicked(this, event), Logger::d)
        );
    }

    /**
     * Point and cash share this one flag: after bindUserInfo(id, true) both branches set it true,
     * and the first request to finish sets it false even if the other is still pending.
     */
    private final void setLoading(boolean loading) {
        getLoadingSubject().onNext(loading);
    }

    /**
     * Each call returns a new MoreView2, but all of them push into the same subjects.
     */
    public MoreView2 input() {
        return new MoreView2() {
            @Override
            public void bindUserInfo(int userId, boolean isLoading) {
                MoreViewModel2.this.userInfoSubject.onNext(new Pair<>(userId, isLoading));
            }

            @Override
            public void clickWallet() {
                MoreViewModel2.this.walletClickSubject.onNext(UiEventType.CLICK);
            }
        };
    }

    /**
     * The subjects are returned typed as Observable, so this interface offers no way to push
     * values.
     */
    public MoreOutput output() {
        return new MoreOutput() {
            @Override
            public Observable<String> point() {
                return MoreViewModel2.this.pointSubject;
            }

            @Override
            public Observable<String> cash() {
                return MoreViewModel2.this.cashSubject;
            }

            @Override
            public Observable<Unit> goStorePage() {
                return MoreViewModel2.this.goStoreSubject;
            }
        };
    }

    /**
     * Runs before the filter, so loading follows isLoading even for an id that is not the
     * signed-in user's and starts no request.
     */
    private static final void onUserInfoChanged(MoreViewModel2 viewModel, Pair<Integer, Boolean> info) {
        viewModel.setLoading(info.getSecond());
    }

    private static final void onCashUserInfoChanged(MoreViewModel2 viewModel, Pair<Integer, Boolean> info) {
        viewModel.setLoading(info.getSecond());
    }

    /**
     * Used as the cash branch's error handler: clears loading and logs.
     */
    private static final void onUserInfoError(MoreViewModel2 viewModel, Throwable throwable) {
        viewModel.setLoading(false);
        Logger.d(throwable);
    }

    /**
     * The event value is ignored; any click becomes one Unit on the store-page stream.
     */
    private static final void onWalletClicked(MoreViewModel2 viewModel, UiEventType event) {
        viewModel.goStoreSubject.onNext(Unit.INSTANCE);
    }

    /**
     * Receives pairs after -1 has already been replaced by loadSignInId.
     */
    private static final boolean isCurrentUser(AccountApi authProvider, Pair<Integer, Boolean> info) {
        return authProvider.isMe(info.getFirst());
    }

    /**
     * getPoint takes no id, so the preceding filter alone decides whether a fetch happens for this
     * pair.
     */
    private static final MaybeSource<Point> requestPoint(MoreViewModel2 viewModel, PublishSubject<Throwable> errorSubject, CashPointApi storeRepository, Pair<Integer, Boolean> info) {
        return viewModel.singleUseCase(() -> storeRepository.getPoint(), errorSubject);
    }

    /**
     * Clears loading, then emits the amount formatted by formatedNumber with the context.
     */
    private static final void onPointLoaded(MoreViewModel2 viewModel, Context context, Point amount) {
        viewModel.setLoading(false);
        viewModel.pointSubject.onNext(ContextExtensionsKt.formatedNumber(context, amount.getAmount()));
    }

    private static final void onPointError(MoreViewModel2 viewModel, Throwable throwable) {
        viewModel.setLoading(false);
        Logger.d(throwable);
    }

    private static final boolean isCurrentCashUser(AccountApi authProvider, Pair<Integer, Boolean> info) {
        return authProvider.isMe(info.getFirst());
    }

    /**
     * Like requestPoint, but with getCash; the preceding filter alone decides whether it runs.
     */
    private static final MaybeSource<Cash> requestCash(MoreViewModel2 viewModel, PublishSubject<Throwable> errorSubject, CashPointApi storeRepository, Pair<Integer, Boolean> info) {
        return viewModel.singleUseCase(() -> storeRepository.getCash(), errorSubject);
    }

    private static final void onCashLoaded(MoreViewModel2 viewModel, Context context, Cash cash) {
        viewModel.setLoading(false);
        viewModel.cashSubject.onNext(ContextExtensionsKt.formatedNumber(context, cash.getAmount()));
    }
}
