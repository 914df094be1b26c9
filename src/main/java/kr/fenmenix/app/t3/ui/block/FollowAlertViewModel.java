/*
 * Drives a follow-alert list and a nickname label from one trigger. Each bindFollowAlert call
 * pushes an event into bindAlertSubject, which feeds two separate pipelines set up in the
 * constructor. One pipeline shows four placeholder rows, then replaces them with the loaded inbox
 * messages and an empty-view flag. The other turns the signed-in account id into a user and emits
 * its nickname. Results leave through PublishSubjects exposed by output(); these keep no last
 * value, so observers must subscribe before the trigger fires or they miss that round.
 */
package kr.fenmenix.app.t3.ui.block;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;
import io.reactivex.MaybeSource;

import app.core.threading.SchedulerProvider;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kr.fenmenix.app.t3.api.AccountApi;
import kr.fenmenix.app.t3.api.FollowApi;
import kr.fenmenix.app.t3.api.PagedItemApi;
import kr.fenmenix.app.model.AlertType;
import kr.fenmenix.app.model.InboxMessage;
import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.model.User2;
import kr.fenmenix.app.ui.events.UiEventType;
import kr.fenmenix.app.core.ui.BaseViewModel;

public final class FollowAlertViewModel extends BaseViewModel {
    /**
     * Trigger shared by both pipelines; each value starts one alert load and one nickname lookup.
     */
    private final PublishSubject<UiEventType> bindAlertSubject;
    private final PublishSubject<String> inputOneSubject;
    private final PublishSubject<String> inputTwoSubject;
    /**
     * One trigger can emit here twice: first the placeholder list, then the loaded rows.
     */
    private final PublishSubject<List<InboxMessage>> alertRowsSubject;
    /**
     * True when the loaded page has no rows; the placeholder step never emits here.
     */
    private final PublishSubject<Boolean> emptyViewSubject;
    /**
     * Never carries null, because publishNickname sends a missing nickname as an empty string.
     */
    private final PublishSubject<String> nicknameSubject;


    public FollowAlertViewModel(
            PagedItemApi inboxRepository,
            AccountApi authProvider,
            FollowApi userRepository,
            SchedulerProvider schedulersProvider
    ) {
        super(schedulersProvider);

        // These checks throw at construction if any dependency is null, before any subject is
        // created.
        Intrinsics.checkNotNullParameter(inboxRepository, "inboxRepository");
        Intrinsics.checkNotNullParameter(authProvider, "authProvider");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(schedulersProvider, "schedulersProvider");

        PublishSubject<UiEventType> create = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create, "create<UiEventType>()");
        this.bindAlertSubject = create;

        PublishSubject<String> create2 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create2, "create<String>()");
        this.inputOneSubject = create2;

        PublishSubject<String> create3 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create3, "create<String>()");
        this.inputTwoSubject = create3;

        PublishSubject<List<InboxMessage>> create4 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create4, "create<List<InboxMessage>>()");
        this.alertRowsSubject = create4;

        PublishSubject<Boolean> create5 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create5, "create<Boolean>()");
        this.emptyViewSubject = create5;

        PublishSubject<String> create6 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create6, "create<String>()");
        this.nicknameSubject = create6;

        // Local error sink handed to singleUseCase by both loaders; its only subscriber in this
        // class logs each value with Logger::d.
        final PublishSubject<Throwable> errorStream = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(errorStream, "create<Throwable>()");

        // flatMapMaybe keeps every load. If the trigger fires twice quickly, both loads run and
        // their results arrive in completion order rather than the first being dropped. A pipeline
        // error reaches Logger::d and ends that subscription.
        getCompositeDisposable().addAll(
                errorStream.subscribe(Logger::d),
                bindAlertSubject
                        .doOnNext(it -> publishFollowAlerts(this, it))
                        .flatMapMaybe(it -> loadFollowAlerts(this, errorStream, inboxRepository, it))
                        .subscribe(
                                it -> publishAlertRows(this, it),
                                Logger::d
                        ),
                bindAlertSubject
                        .map(it -> signInId(authProvider, it))
                        .flatMapMaybe(it -> loadUserNickname(this, errorStream, userRepository, it))
                        .subscribe(
                                it -> publishNickname(this, it),
                                Logger::d
                        )
        );
    }

    /**
     * Emits four empty InboxMessage rows as placeholders before the request starts; the empty-view
     * flag is left as it was.
     */
    private static final void publishFollowAlerts(FollowAlertViewModel followAlertViewModel, UiEventType uiEventType) {
        Intrinsics.checkNotNullParameter(followAlertViewModel, "followAlertViewModel");
        followAlertViewModel.alertRowsSubject.onNext(CollectionsKt.arrayListOf(
                InboxMessage.Companion.empty(),
                InboxMessage.Companion.empty(),
                InboxMessage.Companion.empty(),
                InboxMessage.Companion.empty()));
    }

    /**
     * Wraps the inbox request in a deferred Function0 so that singleUseCase controls when it runs,
     * and passes the shared error stream along. The request passes the FollowAlert type's value
     * plus null, 5 and true as given.
     */
    private static final MaybeSource<PagedResult<InboxMessage>> loadFollowAlerts(FollowAlertViewModel followAlertViewModel, PublishSubject errorStream, PagedItemApi inboxRepository, UiEventType uiEventType) {
        Intrinsics.checkNotNullParameter(followAlertViewModel, "followAlertViewModel");
        Intrinsics.checkNotNullParameter(errorStream, "$error");
        Intrinsics.checkNotNullParameter(inboxRepository, "$inboxRepository");
        Intrinsics.checkNotNullParameter(uiEventType, "it");
        final class FollowAlertsLoader extends Lambda<Single<PagedResult<InboxMessage>>>
                implements kotlin.jvm.functions.Function0<Single<PagedResult<InboxMessage>>> {
            FollowAlertsLoader() {
                super(0);
            }

            @Override // kotlin.jvm.functions.Function0
            public final Single<PagedResult<InboxMessage>> invoke() {
                return inboxRepository.gets(AlertType.FollowAlert.getValue(), null, 5, true);
            }
        }
        return followAlertViewModel.singleUseCase(new FollowAlertsLoader(), errorStream);
    }

    /**
     * Emits the empty flag before the rows, so the flag is already known when the rows arrive. For
     * example, zero rows emits true and then an empty list; three rows emits false and then those
     * three.
     */
    private static final void publishAlertRows(FollowAlertViewModel followAlertViewModel, PagedResult pagedResult) {
        Intrinsics.checkNotNullParameter(followAlertViewModel, "followAlertViewModel");
        followAlertViewModel.emptyViewSubject.onNext(pagedResult.getRows().isEmpty());
        followAlertViewModel.alertRowsSubject.onNext(pagedResult.getRows());
    }

    /**
     * Reads the id again for each trigger. If this returns null, the map step fails; the error
     * goes to Logger::d and the nickname pipeline stops for good.
     */
    private static final Integer signInId(AccountApi authProvider, UiEventType uiEventType) {
        Intrinsics.checkNotNullParameter(authProvider, "$authProvider");
        Intrinsics.checkNotNullParameter(uiEventType, "it");
        return authProvider.loadSignInId();
    }

    /**
     * Defers the user request the same way loadFollowAlerts does, using the id that signInId
     * produced.
     */
    private static final MaybeSource<User2> loadUserNickname(FollowAlertViewModel followAlertViewModel, PublishSubject errorStream, FollowApi userRepository, Integer num) {
        Intrinsics.checkNotNullParameter(followAlertViewModel, "followAlertViewModel");
        Intrinsics.checkNotNullParameter(errorStream, "$error");
        Intrinsics.checkNotNullParameter(userRepository, "$userRepository");
        Intrinsics.checkNotNullParameter(num, "it");
        final class UserLoader extends Lambda<Single<User2>> implements kotlin.jvm.functions.Function0<Single<User2>> {
            UserLoader() {
                super(0);
            }

            @Override // kotlin.jvm.functions.Function0
            public final Single<User2> invoke() {
                FollowApi followApi = userRepository;
                Intrinsics.checkNotNullExpressionValue(num, "it");
                return followApi.get(num.intValue());
            }
        }
        return followAlertViewModel.singleUseCase(new UserLoader(), errorStream);
    }

    /**
     * Replaces a null nickname with an empty string so the nickname stream still gets a value for
     * this load.
     */
    private static final void publishNickname(FollowAlertViewModel followAlertViewModel, User2 user2) {
        Intrinsics.checkNotNullParameter(followAlertViewModel, "followAlertViewModel");
        PublishSubject<String> b2Var = followAlertViewModel.nicknameSubject;
        String nickname = user2.getNickname();
        if (nickname == null) {
            nickname = "";
        }
        b2Var.onNext(nickname);
    }

    /**
     * Each bindFollowAlert call re-runs the placeholder step, the alert load and the nickname
     * lookup. The string inputs throw on null before emitting anything.
     */
    public FollowAlertListener input() {
        return new FollowAlertListener() {

            public void inputOne(String value) {
                Intrinsics.checkNotNullParameter(value, "param");
                FollowAlertViewModel.this.inputOneSubject.onNext(value);
            }

            @Override // kr.fenmenix.app.t3.ui.block.FollowAlertListener
            public void bindFollowAlert() {
                FollowAlertViewModel.this.bindAlertSubject.onNext(UiEventType.EVENT);
            }

            public void inputTwo(String value) {
                Intrinsics.checkNotNullParameter(value, "param");
                FollowAlertViewModel.this.inputTwoSubject.onNext(value);
            }
        };
    }

    /**
     * Each call builds a new wrapper over the same shared subjects.
     */
    public FollowAlertOutput output() {
        return new FollowAlertOutput() {
            @Override
            public Observable<List<InboxMessage>> followAlerts() {
                return FollowAlertViewModel.this.alertRowsSubject;
            }

            @Override
            public Observable<String> nickname() {
                return FollowAlertViewModel.this.nicknameSubject;
            }

            public Observable<Boolean> showEmptyView() {
                return FollowAlertViewModel.this.emptyViewSubject;
            }
        };
    }
}
