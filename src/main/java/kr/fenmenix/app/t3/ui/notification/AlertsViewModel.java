package kr.fenmenix.app.t3.ui.notification;

import android.content.Context;

import androidx.annotation.NonNull;

import c.h.a.f_2;

import e.a.g1.a_2;
import e.a.g1.b_2;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import kr.fenmenix.app.di.ContextExtensionsKt;
import kr.fenmenix.app.model.InboxMessage;
import kr.fenmenix.app.t3.data.model.MessageCategory;
import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.t3.api.PagedItemApi;
import kr.fenmenix.app.t3.event.Parameter;
import kr.fenmenix.app.core.ui.BaseViewModel;

/**
 * Drives the My and Follow alert tabs. Each category keeps its own next-page token, and each bind
 * loads the first page in two requests.
 */
public final class AlertsViewModel extends BaseViewModel {

    private final b_2<Boolean> initialTabSubject;
    private final b_2<MessageCategory> bindMyAlertSubject;
    private final b_2<Parameter> requestNextMyAlertSubject;
    private final b_2<MessageCategory> bindFollowAlertSubject;
    private final b_2<Parameter> requestNextFollowAlertSubject;
    private final a_2<Integer> tabPageSubject;

    private final b_2<List<InboxMessage>> myAlerts;
    private final b_2<List<InboxMessage>> nextMyAlerts;
    private final b_2<Boolean> myAlertEmptyViewSubject;
    private final b_2<Boolean> myAlertUnreadBadge;

    private final b_2<List<InboxMessage>> followAlerts;
    private final b_2<List<InboxMessage>> nextFollowAlerts;
    private final b_2<Boolean> followAlertEmptyViewSubject;
    private final b_2<Boolean> followAlertUnreadBadge;

    public AlertsViewModel(@NonNull final Context context,
                           @NonNull final PagedItemApi inboxRepository,
                           @NonNull final h.a.a.a.b.c.a_2 schedulersProvider) {

        super(schedulersProvider);

        initialTabSubject = b_2.create();
        bindMyAlertSubject = b_2.create();
        requestNextMyAlertSubject = b_2.create();
        bindFollowAlertSubject = b_2.create();
        requestNextFollowAlertSubject = b_2.create();

        myAlertEmptyViewSubject = b_2.create();
        followAlertEmptyViewSubject = b_2.create();

        myAlerts = b_2.create();
        followAlerts = b_2.create();
        myAlertUnreadBadge = b_2.create();
        followAlertUnreadBadge = b_2.create();

        nextMyAlerts = b_2.create();
        nextFollowAlerts = b_2.create();
        tabPageSubject = a_2.create();

        final b_2<Throwable> error = b_2.create();

        // These are held in Ref holders so the lambdas below can reassign them. They stay null
        // until a first page arrives, and until then next-page requests are dropped.
        final Ref.ObjectRef<String> nextTokenMyAlert = new Ref.ObjectRef<>();
        final Ref.ObjectRef<String> nextTokenFollowAlert = new Ref.ObjectRef<>();

        // Totals per category. They are fed only by the second first-page request, so the combined
        // size waits for both tabs.
        final b_2<Integer> myAlertInboxSize = b_2.create();
        final b_2<Integer> followInboxSize = b_2.create();

        // All pipelines are registered in one composite so they can be disposed together.
        getCompositeDisposable().addAll(

                initialTabSubject.subscribe(it -> tabPageSubject.onNext(it ? 1 : 0), f_2::d),

                bindMyAlertSubject.flatMapMaybe(it -> singleUseCase(new Function0<Single<PagedResult<InboxMessage>>>() {
                    @NonNull
                    @Override
                    public Single<PagedResult<InboxMessage>> invoke() {
                        // The first request passes false. A failure becomes an empty page instead
                        // of ending the bind stream, so later binds still work.
                        return inboxRepository.gets(it.getValue(), null, 30, false);
                    }
                }).onErrorReturn(it2 -> PagedResult.Companion.empty()).toMaybe())
                .doOnNext(page -> {
                    // Rows from the first response are shown at once. The second response below
                    // overwrites this token and list.
                    nextTokenMyAlert.element = page.getNextToken();
                    myAlertEmptyViewSubject.onNext(page.getRows().isEmpty());
                    myAlerts.onNext(page.getRows());
                })
                .withLatestFrom(bindMyAlertSubject, (page, type) -> singleUseCase(new Function0<Single<PagedResult<InboxMessage>>>() {
                    @NonNull
                    @Override
                    public Single<PagedResult<InboxMessage>> invoke() {
                        // The second request repeats the load with true for the latest bound
                        // category. Its failures go to the error sink instead of the empty
                        // fallback.
                        return inboxRepository.gets(type.getValue(), null, 30, true);
                    }
                }, error))
                .flatMapMaybe(v -> v)
                .subscribe(page -> {
                    // The token from this response is the one next-page requests use, replacing
                    // the one set by the first response.
                    nextTokenMyAlert.element = page.getNextToken();
                    // The total is reported only from this step.
                    myAlertInboxSize.onNext(page.getTotal());
                    myAlertEmptyViewSubject.onNext(page.getRows().isEmpty());
                    myAlerts.onNext(page.getRows());
                }, f_2::d),

                bindFollowAlertSubject.flatMapMaybe(it -> singleUseCase(new Function0<Single<PagedResult<InboxMessage>>>() {
                    @NonNull
                    @Override
                    public Single<PagedResult<InboxMessage>> invoke() {
                        // The Follow tab mirrors the My tab: first a false request with an empty
                        // fallback, then a true request that reports the total.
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
                    // Replaces the token from the first response, as on the My tab.
                    nextTokenFollowAlert.element = page.getNextToken();
                    followInboxSize.onNext(page.getTotal());
                    followAlertEmptyViewSubject.onNext(page.getRows().isEmpty());
                    followAlerts.onNext(page.getRows());
                }, f_2::d),

                requestNextMyAlertSubject.filter(it -> nextTokenMyAlert.element != null && !nextTokenMyAlert.element.isEmpty())
                        .doOnNext(it -> {
                        })
                        .flatMapMaybe(it -> singleUseCase(new Function0<Single<PagedResult<InboxMessage>>>() {
                            @NonNull
                            @Override
                            public Single<PagedResult<InboxMessage>> invoke() {
                                // The token is read when the request is built. The filter above
                                // skips this while the token is null or empty. Pages hold 30 rows.
                                return inboxRepository.gets(MessageCategory.MyAlert.getValue(), nextTokenMyAlert.element, 30, true);
                            }
                        }, error))
                        .subscribe(page -> {
                            // Advancing the token decides whether another page can be asked for. A
                            // null or empty value stops further requests.
                            nextTokenMyAlert.element = page.getNextToken();
                            nextMyAlerts.onNext(page.getRows());
                        }, f_2::d),

                requestNextFollowAlertSubject.filter(it -> nextTokenFollowAlert.element != null && !nextTokenFollowAlert.element.isEmpty())
                        .doOnNext(it -> {
                        })
                        .flatMapMaybe(it -> singleUseCase(new Function0<Single<PagedResult<InboxMessage>>>() {
                            @NonNull
                            @Override
                            public Single<PagedResult<InboxMessage>> invoke() {
                                return inboxRepository.gets(MessageCategory.FollowAlert.getValue(), nextTokenFollowAlert.element, 30, true);
                            }
                        }, error))
                        .subscribe(page -> {
                            // A null or empty token here stops further Follow requests.
                            nextTokenFollowAlert.element = page.getNextToken();
                            nextFollowAlerts.onNext(page.getRows());
                        }, f_2::d),

                // Once both categories report their totals, store the combined inbox size.
                followInboxSize
                        .zipWith(myAlertInboxSize, (t1, t2) -> t1 + t2)
                        .subscribe(it -> {
                            // Totals are paired by arrival order, Follow first. For example,
                            // totals 12 and 5 save 17. Rebinding only one tab leaves its total
                            // waiting for the other tab's next one.
                            f_2.v("InboxMessage total size: " + it);
                            // The stored size is logged before it is overwritten below.
                            f_2.v("InboxMessage saved size: " + ContextExtensionsKt.loadInboxMessageSize(context));
                            // Marks the inbox as seen before storing the new combined size.
                            ContextExtensionsKt.setUserSeenInbox(context, true);
                            ContextExtensionsKt.saveInboxMessageSize(context, it);
                        }, f_2::d)

        );
    }

    @NonNull
    @Override
    public AlertTabInput input() {
        return new AlertTabInput() {
            @Override
            public void initialTab(boolean saveSize) {
                // The tab page stream emits 1 for true and 0 for false.
                initialTabSubject.onNext(saveSize);
            }

            @Override
            public void bindMyAlert() {
                // Each call reloads the My tab from its first page and resets its token.
                bindMyAlertSubject.onNext(MessageCategory.MyAlert);
            }

            @Override
            public void requestNextMyAlert() {
                // This has no effect until the My tab's first page has set a non-empty token.
                requestNextMyAlertSubject.onNext(Parameter.EVENT);
            }

            @Override
            public void bindFollowAlert() {
                // Each call reloads the Follow tab from its first page and resets its token.
                bindFollowAlertSubject.onNext(MessageCategory.FollowAlert);
            }

            @Override
            public void requestNextFollowAlert() {
                // This has no effect until the Follow tab's first page has set a non-empty token.
                requestNextFollowAlertSubject.onNext(Parameter.EVENT);
            }
        };
    }

    @NonNull
    @Override
    public AlertTabOutput output() {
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

            // Emits twice per bind, once for each first-page request. The second list replaces the
            // first.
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
