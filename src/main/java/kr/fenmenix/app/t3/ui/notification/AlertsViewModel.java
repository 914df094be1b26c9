/*
 * Drives a two-tab alert screen by turning view commands into inbox requests and turning the
 * responses into output streams. Binding a tab requests its first 30 messages twice: once with the
 * final flag false and once with it true. Each response updates that tab's paging token, empty
 * state and list, and the second response also reports the tab's total. Next-page requests reuse
 * the latest token and publish only the new rows. Once each tab has reported a total, the sum is
 * saved through the context. Every output except the tab index is a non-replaying subject, so the
 * view must subscribe before calling input methods.
 */
package kr.fenmenix.app.t3.ui.notification;

import android.content.Context;

import androidx.annotation.NonNull;

import com.orhanobut.logger.Logger;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import kr.fenmenix.app.di.ContextExtensionsKt;
import kr.fenmenix.app.model.InboxMessage;
import kr.fenmenix.app.model.AlertType;
import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.t3.api.PagedItemApi;
import kr.fenmenix.app.ui.events.UiEventType;
import kr.fenmenix.app.core.ui.BaseViewModel;

public final class AlertsViewModel extends BaseViewModel {

    /**
     * Carries the boolean from initialTab, which becomes tab index 1 for true and 0 for false.
     */
    private final PublishSubject<Boolean> initialTabSubject;
    private final PublishSubject<AlertType> bindMyAlertSubject;
    private final PublishSubject<UiEventType> requestNextMyAlertSubject;
    private final PublishSubject<AlertType> bindFollowAlertSubject;
    private final PublishSubject<UiEventType> requestNextFollowAlertSubject;
    /**
     * This is a BehaviorSubject, unlike the rest, so a view that subscribes after initialTab still
     * receives the last chosen tab index.
     */
    private final BehaviorSubject<Integer> tabPageSubject;

    /**
     * myAlerts receives the whole first page after each bind response, while nextMyAlerts receives
     * only the rows of each later page.
     */
    private final PublishSubject<List<InboxMessage>> myAlerts;
    private final PublishSubject<List<InboxMessage>> nextMyAlerts;
    private final PublishSubject<Boolean> myAlertEmptyViewSubject;
    private final PublishSubject<Boolean> myAlertUnreadBadge;

    private final PublishSubject<List<InboxMessage>> followAlerts;
    private final PublishSubject<List<InboxMessage>> nextFollowAlerts;
    private final PublishSubject<Boolean> followAlertEmptyViewSubject;
    private final PublishSubject<Boolean> followAlertUnreadBadge;

    /**
     * Every subject is built and every pipeline is wired here, with the subscriptions added to the
     * base class's composite disposable; no request runs until an input method emits.
     */
    public AlertsViewModel(@NonNull final Context context,
                           @NonNull final PagedItemApi inboxRepository,
                           @NonNull final app.core.threading.SchedulerProvider schedulersProvider) {

        super(schedulersProvider);

        initialTabSubject = PublishSubject.create();
        bindMyAlertSubject = PublishSubject.create();
        requestNextMyAlertSubject = PublishSubject.create();
        bindFollowAlertSubject = PublishSubject.create();
        requestNextFollowAlertSubject = PublishSubject.create();

        myAlertEmptyViewSubject = PublishSubject.create();
        followAlertEmptyViewSubject = PublishSubject.create();

        myAlerts = PublishSubject.create();
        followAlerts = PublishSubject.create();
        myAlertUnreadBadge = PublishSubject.create();
        followAlertUnreadBadge = PublishSubject.create();

        nextMyAlerts = PublishSubject.create();
        nextFollowAlerts = PublishSubject.create();
        tabPageSubject = BehaviorSubject.create();

        // Passed to each two-argument singleUseCase call; nothing outside this constructor can
        // observe it.
        final PublishSubject<Throwable> error = PublishSubject.create();

        // Kotlin Ref holders let the lambdas below overwrite the tokens. Every bind or next-page
        // response replaces its tab's token, and a null or empty token blocks further next-page
        // requests.
        final Ref.ObjectRef<String> nextTokenMyAlert = new Ref.ObjectRef<>();
        final Ref.ObjectRef<String> nextTokenFollowAlert = new Ref.ObjectRef<>();

        // Each receives the total from its tab's second bind response and feeds the combineLatest
        // at the end.
        final PublishSubject<Integer> myAlertInboxSize = PublishSubject.create();
        final PublishSubject<Integer> followInboxSize = PublishSubject.create();

        getCompositeDisposable().addAll(

                initialTabSubject.subscribe(it -> tabPageSubject.onNext(it ? 1 : 0), Logger::d),

                bindMyAlertSubject.flatMapMaybe(it -> singleUseCase(new Function0<Single<PagedResult<InboxMessage>>>() {
                    @NonNull
                    @Override
                    public Single<PagedResult<InboxMessage>> invoke() {
                        // First bind request: no token, page size 30, final flag false. A failure
                        // is replaced with PagedResult.empty(), so the error never reaches
                        // flatMapMaybe, which would end this pipeline and ignore all later binds.
                        return inboxRepository.gets(it.getValue(), null, 30, false);
                    }
                }).onErrorReturn(it2 -> PagedResult.Companion.empty()).toMaybe())
                .doOnNext(page -> {
                    // Publishes the first response immediately, before the second request is
                    // built.
                    nextTokenMyAlert.element = page.getNextToken();
                    myAlertEmptyViewSubject.onNext(page.getRows().isEmpty());
                    myAlerts.onNext(page.getRows());
                })
                .withLatestFrom(bindMyAlertSubject, (page, type) -> singleUseCase(new Function0<Single<PagedResult<InboxMessage>>>() {
                    @NonNull
                    @Override
                    public Single<PagedResult<InboxMessage>> invoke() {
                        // Second request: same type, no token, size 30, final flag true. It is
                        // built with the error subject instead of an onErrorReturn fallback.
                        return inboxRepository.gets(type.getValue(), null, 30, true);
                    }
                }, error))
                .flatMapMaybe(v -> v)
                .subscribe(page -> {
                    // Replaces the token from the first response, so paging continues from this
                    // response. It also reports the total that feeds the saved inbox size.
                    nextTokenMyAlert.element = page.getNextToken();
                    myAlertInboxSize.onNext(page.getTotal());
                    myAlertEmptyViewSubject.onNext(page.getRows().isEmpty());
                    myAlerts.onNext(page.getRows());
                }, Logger::d),

                bindFollowAlertSubject.flatMapMaybe(it -> singleUseCase(new Function0<Single<PagedResult<InboxMessage>>>() {
                    @NonNull
                    @Override
                    public Single<PagedResult<InboxMessage>> invoke() {
                        return inboxRepository.gets(it.getValue(), null, 30, false);
                    }
                }).onErrorReturn(it2 -> PagedResult.Companion.empty()).toMaybe())
                .doOnNext(page -> {
                    nextTokenFollowAlert.element = page.getNextToken();
                    followAlertEmptyViewSubject.onNext(page.getRows().isEmpty());
                    followAlerts.onNext(page.getRows());
                })
                .withLatestFrom(bindFollowAlertSubject, (page, type) -> singleUseCase(new Function0<Single<PagedResult<InboxMessage>>>() {
                    @NonNull
                    @Override
                    public Single<PagedResult<InboxMessage>> invoke() {
                        return inboxRepository.gets(type.getValue(), null, 30, true);
                    }
                }, error))
                .flatMapMaybe(v -> v)
                .subscribe(page -> {
                    nextTokenFollowAlert.element = page.getNextToken();
                    followInboxSize.onNext(page.getTotal());
                    followAlertEmptyViewSubject.onNext(page.getRows().isEmpty());
                    followAlerts.onNext(page.getRows());
                }, Logger::d),

                requestNextMyAlertSubject.filter(it -> nextTokenMyAlert.element != null && !nextTokenMyAlert.element.isEmpty())
                        .doOnNext(it -> {
                        })
                        .flatMapMaybe(it -> singleUseCase(new Function0<Single<PagedResult<InboxMessage>>>() {
                            @NonNull
                            @Override
                            public Single<PagedResult<InboxMessage>> invoke() {
                                // The token is read when the request is built, so the request uses
                                // whatever the latest response stored; the type is fixed to
                                // MyAlert rather than taken from the bind subject.
                                return inboxRepository.gets(AlertType.MyAlert.getValue(), nextTokenMyAlert.element, 30, true);
                            }
                        }, error))
                        .subscribe(page -> {
                            // Keeps the new token for the following call and publishes only this
                            // page's rows on nextMyAlerts.
                            nextTokenMyAlert.element = page.getNextToken();
                            nextMyAlerts.onNext(page.getRows());
                        }, Logger::d),

                requestNextFollowAlertSubject.filter(it -> nextTokenFollowAlert.element != null && !nextTokenFollowAlert.element.isEmpty())
                        .doOnNext(it -> {
                        })
                        .flatMapMaybe(it -> singleUseCase(new Function0<Single<PagedResult<InboxMessage>>>() {
                            @NonNull
                            @Override
                            public Single<PagedResult<InboxMessage>> invoke() {
                                return inboxRepository.gets(AlertType.FollowAlert.getValue(), nextTokenFollowAlert.element, 30, true);
                            }
                        }, error))
                        .subscribe(page -> {
                            nextTokenFollowAlert.element = page.getNextToken();
                            nextFollowAlerts.onNext(page.getRows());
                        }, Logger::d),

                // Once both categories report their totals, store the combined inbox size.
                Observable.combineLatest(followInboxSize, myAlertInboxSize, (Integer t1, Integer t2) -> t1 + t2)
                        .subscribe(it -> {
                            // Each new total is paired with the other tab's latest one. For
                            // example, totals 12 and 5 save 17. Rebinding only one tab combines
                            // its new total with the other tab's last total.
                            Logger.v("InboxMessage total size: " + it);
                            // Logs the size saved earlier, read before it is overwritten two steps
                            // below.
                            Logger.v("InboxMessage saved size: " + ContextExtensionsKt.loadInboxMessageSize(context));
                            // Runs on every new combined total, marking the inbox as seen and
                            // storing the sum.
                            ContextExtensionsKt.setUserSeenInbox(context, true);
                            ContextExtensionsKt.saveInboxMessageSize(context, it);
                        }, Logger::d)

        );
    }

    /**
     * Each call returns a new adapter, but all of them feed the same subjects.
     */
    @NonNull
    @Override
    public AlertTabInput input() {
        return new AlertTabInput() {
            @Override
            public void initialTab(boolean saveSize) {
                initialTabSubject.onNext(saveSize);
            }

            @Override
            public void bindMyAlert() {
                // The type travels through the subject so the second request can read it back
                // through withLatestFrom.
                bindMyAlertSubject.onNext(AlertType.MyAlert);
            }

            @Override
            public void requestNextMyAlert() {
                requestNextMyAlertSubject.onNext(UiEventType.EVENT);
            }

            @Override
            public void bindFollowAlert() {
                bindFollowAlertSubject.onNext(AlertType.FollowAlert);
            }

            @Override
            public void requestNextFollowAlert() {
                requestNextFollowAlertSubject.onNext(UiEventType.EVENT);
            }
        };
    }

    @NonNull
    @Override
    public AlertTabOutput output() {
        // Returns the subjects themselves typed as Observable; each call wraps the same streams.
        return new AlertTabOutput() {
            @Override
            public Observable<Boolean> showMyAlertEmptyView() {
                return myAlertEmptyViewSubject;
            }

            public Observable<Boolean> showMyAlertUnreadBadge() {
                return myAlertUnreadBadge;
            }

            @Override
            public Observable<Boolean> showFollowAlertEmptyView() {
                return followAlertEmptyViewSubject;
            }

            public Observable<Boolean> showFollowAlertUnreadBadge() {
                return followAlertUnreadBadge;
            }

            @Override
            public Observable<List<InboxMessage>> followAlerts() {
                return followAlerts;
            }

            @Override
            public Observable<List<InboxMessage>> nextFollowAlerts() {
                return nextFollowAlerts;
            }

            @Override
            public Observable<List<InboxMessage>> myAlerts() {
                return myAlerts;
            }

            @Override
            public Observable<List<InboxMessage>> nextMyAlerts() {
                return nextMyAlerts;
            }

            @Override
            public Observable<Integer> showTabPage() {
                return tabPageSubject;
            }
        };
    }
}
