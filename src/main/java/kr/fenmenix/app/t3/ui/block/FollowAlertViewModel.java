package kr.fenmenix.app.t3.ui.block;

import c.h.a.f_2;

import e.a.b0;
import e.a.g1.b_2;
import e.a.k0;
import e.a.y;

import app.core.threading.a_2;

import java.util.List;

import kotlin.l0.t;
import kotlin.q0.d.u;
import kotlin.q0.d.w;

import kr.fenmenix.app.t3.api.AccountApi;
import kr.fenmenix.app.t3.api.FollowApi;
import kr.fenmenix.app.t3.api.PagedItemApi;
import kr.fenmenix.app.model.AlertType;
import kr.fenmenix.app.model.InboxMessage;
import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.model.User2;
import kr.fenmenix.app.ui.events.UiEventType;
import kr.fenmenix.app.core.ui.BaseViewModel;

/**
 * Loads follow alerts and the signed-in user's nickname. Both loads start from one bind request
 * but run in separate subscriptions, so their results can arrive in either order.
 */
public final class FollowAlertViewModel extends BaseViewModel {
    private final b_2<UiEventType> bindAlertSubject;
    private final b_2<String> inputOneSubject;
    private final b_2<String> inputTwoSubject;
    private final b_2<List<InboxMessage>> alertRowsSubject;
    private final b_2<Boolean> emptyViewSubject;
    private final b_2<String> nicknameSubject;


    public FollowAlertViewModel(
            PagedItemApi inboxRepository,
            AccountApi authProvider,
            FollowApi userRepository,
            a_2 schedulersProvider
    ) {
        super(schedulersProvider);

        u.checkNotNullParameter(inboxRepository, "inboxRepository");
        u.checkNotNullParameter(authProvider, "authProvider");
        u.checkNotNullParameter(userRepository, "userRepository");
        u.checkNotNullParameter(schedulersProvider, "schedulersProvider");

        b_2<UiEventType> create = b_2.create();
        u.checkNotNullExpressionValue(create, "create<Parameter>()");
        this.bindAlertSubject = create;

        b_2<String> create2 = b_2.create();
        u.checkNotNullExpressionValue(create2, "create<String>()");
        this.inputOneSubject = create2;

        b_2<String> create3 = b_2.create();
        u.checkNotNullExpressionValue(create3, "create<String>()");
        this.inputTwoSubject = create3;

        b_2<List<InboxMessage>> create4 = b_2.create();
        u.checkNotNullExpressionValue(create4, "create<List<InboxMessage>>()");
        this.alertRowsSubject = create4;

        b_2<Boolean> create5 = b_2.create();
        u.checkNotNullExpressionValue(create5, "create<Boolean>()");
        this.emptyViewSubject = create5;

        b_2<String> create6 = b_2.create();
        u.checkNotNullExpressionValue(create6, "create<String>()");
        this.nicknameSubject = create6;

        // Error sink handed to both loads.
        final b_2<Throwable> errorStream = b_2.create();
        u.checkNotNullExpressionValue(errorStream, "create<Throwable>()");

        // bindAlertSubject has two subscribers, so every bindFollowAlert call runs both the alert
        // fetch and the nickname fetch.
        getCompositeDisposable().addAll(
                bindAlertSubject
                        .doOnNext(it -> publishFollowAlerts(this, it))
                        .flatMapMaybe(it -> loadFollowAlerts(this, errorStream, inboxRepository, it))
                        .subscribe(
                                it -> publishAlertRows(this, it),
                                f_2::d
                        ),
                bindAlertSubject
                        .map(it -> signInId(authProvider, it))
                        .flatMapMaybe(it -> loadUserNickname(this, errorStream, userRepository, it))
                        .subscribe(
                                it -> publishNickname(this, it),
                                f_2::d
                        )
        );
    }

    /**
     * Publishes four empty messages as placeholders before the fetch. Note that the fetch itself
     * asks for 5 rows.
     */
    private static final void publishFollowAlerts(FollowAlertViewModel followAlertViewModel, UiEventType uiEventType) {
        u.checkNotNullParameter(followAlertViewModel, "this$0");
        followAlertViewModel.alertRowsSubject.onNext(t.arrayListOf(
                InboxMessage.Companion.empty(),
                InboxMessage.Companion.empty(),
                InboxMessage.Companion.empty(),
                InboxMessage.Companion.empty()));
    }

    /**
     * Fetches 5 alerts and passes the FollowAlert type value. The incoming event value is not
     * used.
     */
    private static final y<PagedResult<InboxMessage>> loadFollowAlerts(FollowAlertViewModel followAlertViewModel, b_2 errorStream, PagedItemApi inboxRepository, UiEventType uiEventType) {
        u.checkNotNullParameter(followAlertViewModel, "this$0");
        u.checkNotNullParameter(errorStream, "$error");
        u.checkNotNullParameter(inboxRepository, "$inboxRepository");
        u.checkNotNullParameter(uiEventType, "it");
        final class FollowAlertsLoader extends w<k0<PagedResult<InboxMessage>>>
                implements kotlin.q0.c.a_2<k0<PagedResult<InboxMessage>>> {
            FollowAlertsLoader() {
                super(0);
            }

            @Override // kotlin.q0.c.a_2
            public final k0<PagedResult<InboxMessage>> invoke() {
                return inboxRepository.gets(AlertType.FollowAlert.getValue(), null, 5, true);
            }
        }
        return followAlertViewModel.singleUseCase(new FollowAlertsLoader(), errorStream);
    }

    /**
     * Publishes the empty flag before the rows. An empty result turns on the empty view and also
     * clears the placeholders.
     */
    private static final void publishAlertRows(FollowAlertViewModel followAlertViewModel, PagedResult pagedResult) {
        u.checkNotNullParameter(followAlertViewModel, "this$0");
        followAlertViewModel.emptyViewSubject.onNext(pagedResult.getRows().isEmpty());
        followAlertViewModel.alertRowsSubject.onNext(pagedResult.getRows());
    }

    /**
     * Reads the signed-in id when each bind request arrives, not at construction, so a later
     * sign-in is used on the next bind.
     */
    private static final Integer signInId(AccountApi authProvider, UiEventType uiEventType) {
        u.checkNotNullParameter(authProvider, "$authProvider");
        u.checkNotNullParameter(uiEventType, "it");
        return authProvider.loadSignInId();
    }

    /**
     * Loads the user for the signed-in id so that the nickname can be published.
     */
    private static final y<User2> loadUserNickname(FollowAlertViewModel followAlertViewModel, b_2 errorStream, FollowApi userRepository, Integer num) {
        u.checkNotNullParameter(followAlertViewModel, "this$0");
        u.checkNotNullParameter(errorStream, "$error");
        u.checkNotNullParameter(userRepository, "$userRepository");
        u.checkNotNullParameter(num, "it");
        final class UserLoader extends w<k0<User2>> implements kotlin.q0.c.a_2<k0<User2>> {
            UserLoader() {
                super(0);
            }

            @Override // kotlin.q0.c.a_2
            public final k0<User2> invoke() {
                FollowApi followApi = userRepository;
                u.checkNotNullExpressionValue(num, "it");
                return followApi.get(num.intValue());
            }
        }
        return followAlertViewModel.singleUseCase(new UserLoader(), errorStream);
    }

    /**
     * A null nickname is sent as an empty string, so the nickname stream never carries null.
     */
    private static final void publishNickname(FollowAlertViewModel followAlertViewModel, User2 user2) {
        u.checkNotNullParameter(followAlertViewModel, "this$0");
        b_2<String> b2Var = followAlertViewModel.nicknameSubject;
        String nickname = user2.getNickname();
        if (nickname == null) {
            nickname = "";
        }
        b2Var.onNext(nickname);
    }

    /**
     * Each call returns a new listener over shared subjects. bindFollowAlert emits a fixed event,
     * so every call fetches both alerts and nickname again.
     */
    public FollowAlertListener input() {
        return new FollowAlertListener() {

            public void inputOne(String value) {
                u.checkNotNullParameter(value, "param");
                FollowAlertViewModel.this.inputOneSubject.onNext(value);
            }

            @Override // kr.fenmenix.app.t3.ui.block.FollowAlertListener
            public void bindFollowAlert() {
                FollowAlertViewModel.this.bindAlertSubject.onNext(UiEventType.EVENT);
            }

            public void inputTwo(String value) {
                u.checkNotNullParameter(value, "param");
                FollowAlertViewModel.this.inputTwoSubject.onNext(value);
            }
        };
    }

    /**
     * Outputs are the subjects themselves. Alerts and the empty flag come from the alert load, and
     * the nickname comes from the user load.
     */
    public FollowAlertOutput output() {
        return new FollowAlertOutput() {
            @Override
            public b0<List<InboxMessage>> followAlerts() {
                return FollowAlertViewModel.this.alertRowsSubject;
            }

            @Override
            public b0<String> nickname() {
                return FollowAlertViewModel.this.nicknameSubject;
            }

            public b0<Boolean> showEmptyView() {
                return FollowAlertViewModel.this.emptyViewSubject;
            }
        };
    }
}
