package kr.fenmenix.app.core.ui.auth;

import android.content.Context;
import android.os.Bundle;

import c.h.a.Logger;

import e.a.b0;
import e.a.g1.b_2;
import e.a.y;

import app.domain.usecase.UpdatePushTokenUseCase;
import app.core.threading.SchedulerProvider;

import kotlin.h0;
import kotlin.p;
import kotlin.v;

import kr.fenmenix.app.di.ContextExtensionsKt;
import kr.fenmenix.app.model.MessageBody;
import kr.fenmenix.app.model.NotificationType;
import kr.fenmenix.app.ui.events.RxUtils;
import kr.fenmenix.app.ui.events.UiEventType;
import kr.fenmenix.app.core.ui.BaseViewModel;

/**
 * Turns a notification bundle into one destination event followed by finish, and turns a login
 * check into a delayed home-page request.
 */
public final class RedirectViewModel extends BaseViewModel {

    private final b_2<UiEventType> loginCheckRelay;
    private final b_2<Bundle> redirectionRelay;
    private final b_2<String> ccRelay;

    private final b_2<String> loginStatusRelay;
    private final b_2<h0> finishRelay;
    private final b_2<h0> homePageRelay;
    private final b_2<Integer> postDetailRelay;
    private final b_2<Integer> userPageRelay;
    private final b_2<Boolean> inboxPageRelay;
    private final b_2<h0> storePageRelay;
    private final b_2<p<Integer, Integer>> commentDetailRelay;

    public RedirectViewModel(final Context context,
                             final UpdatePushTokenUseCase registerFcm,
                             final SchedulerProvider schedulersProvider) {
        super(schedulersProvider);

        this.loginCheckRelay = b_2.create();
        this.redirectionRelay = b_2.create();
        this.ccRelay = b_2.create();

        this.loginStatusRelay = b_2.create();
        this.finishRelay = b_2.create();
        this.homePageRelay = b_2.create();
        this.postDetailRelay = b_2.create();
        this.userPageRelay = b_2.create();
        this.inboxPageRelay = b_2.create();
        this.storePageRelay = b_2.create();
        this.commentDetailRelay = b_2.create();

        // Error sink shared by the login check timer and the push token update.
        final b_2<Throwable> error = b_2.create();

        final RedirectViewModel self = this;
        // Each redirection bundle reaches three separate subscriptions: presigned URL reset, push
        // token update, and routing. Only routing emits finish.
        getCompositeDisposable().addAll(
            this.loginCheckRelay
                .flatMapMaybe(it -> checkLoginSingle(self, error, it))
                .doOnNext(this::ignoreTick)
                .subscribe(it -> onTimerElapsed(self, it), Logger::d),
            redirectionRelay
                .subscribe(it -> resetUrlOnRedirect(context, it), Logger::d),
            redirectionRelay
                .flatMapMaybe(it -> registerFcmOnRedirect(registerFcm, error, it))
                .subscribe(Logger::d, Logger::d),
            redirectionRelay
                .map(RedirectViewModel::parseRedirection)
                .subscribe(it -> routeRedirection(context, self, it), Logger::d)
        );
    }

    /**
     * The event value is unused. Every login check waits on the TimerSupplier timer, and its tick
     * becomes a home-page request.
     */
    private static y<Long> checkLoginSingle(RedirectViewModel viewModel,
                                             b_2 error,
                                             UiEventType it) {
        return viewModel.singleUseCase(TimerSupplier.INSTANCE, error);
    }

    private void ignoreTick(Long it) {}

    private static void onTimerElapsed(RedirectViewModel self, Long it) {
        self.homePageRelay.onNext(h0.INSTANCE);
    }

    private static void resetUrlOnRedirect(Context context, Bundle it) {
        ContextExtensionsKt.resetPresignedUrl(context);
    }

    private static y registerFcmOnRedirect(
        UpdatePushTokenUseCase registerFcm, b_2 error, Bundle it) {
        // The push token is updated on every redirection, whatever the bundle holds.
        return RxUtils.neverError(registerFcm.get(h0.INSTANCE), error);
    }

    private static p parseRedirection(Bundle it) {
        // A missing "type" extra defaults to "-1" and a missing "body" to "", so both reads return
        // a string. The type must still be a decimal integer for parseInt.
        String typeString = it.getString("type", "-1");
        int type = Integer.parseInt(typeString);
        String rawMessageBody = it.getString("body", "");
        return v.to(NotificationType.Companion.find(type), new MessageBody(rawMessageBody));
    }

    // Picks the destination page for a notification and then finishes the screen
    private static void routeRedirection(Context context, RedirectViewModel self, p it) {
        NotificationType type = (NotificationType) it.component1();
        MessageBody body = (MessageBody) it.component2();
        Logger.d("redirection. \n\ttype: " + type + ", \n\tbody: " + body.getJsonBody(), new Object[0]);

        // Types not listed below go to the home page. They are the only ones that leave the
        // inbox-seen flag unchanged.
        b_2 relay;
        Object param;
        switch (type) {
            default:
                relay = self.homePageRelay;
                param = h0.INSTANCE;
                break;
            case PointByVote:
                ContextExtensionsKt.setUserSeenInbox(context, true);
                relay = self.storePageRelay;
                param = h0.INSTANCE;
                break;
            case Maketing:
            case System:
                ContextExtensionsKt.setUserSeenInbox(context, true);
                relay = self.inboxPageRelay;
                param = false;
                break;
            case Follow:
                ContextExtensionsKt.setUserSeenInbox(context, true);
                relay = self.userPageRelay;
                param = body.getSenderId();
                break;
            case VotePost:
            case Comment:
            case VoteComment:
            case Upload:
                ContextExtensionsKt.setUserSeenInbox(context, true);
                relay = self.postDetailRelay;
                param = body.getPostId();
                break;
            case VoteReply:
            case Reply:
                ContextExtensionsKt.setUserSeenInbox(context, true);
                relay = self.commentDetailRelay;
                // Comment pages need both ids, emitted as a (postId, replyParentId) pair.
                param = v.to(body.getPostId(), body.getReplyParentId());
                break;
        }
        // The destination is emitted before finish, so subscribers see where to go before the
        // close signal.
        relay.onNext(param);
        self.finishRelay.onNext(h0.INSTANCE);
    }

    /**
     * Each call builds a new adapter, but every adapter writes into the same fields, so the
     * adapters are interchangeable.
     */
    @Override
    public AuthRedirector input() {
        return new AuthRedirector() {
            @Override
            public void checkLoginStatus() {
                loginCheckRelay.onNext(UiEventType.EVENT);
            }

            @Override
            public void redirection(Bundle p1) {
                redirectionRelay.onNext(p1);
            }

            @Override
            public void cc(String p1) {
                ccRelay.onNext(p1);
            }
        };
    }

    /**
     * Every call returns a new wrapper over the same streams.
     */
    @Override
    public AuthNavigator output() {
        return new AuthNavigator() {

            @Override
            public b0<String> loginStatus() {
                return loginStatusRelay;
            }

            @Override
            public b0<h0> finish() {
                return finishRelay;
            }

            @Override
            public b0<h0> goHomePage() {
                return homePageRelay;
            }

            @Override
            public b0<Integer> goPostDetailPage() {
                return postDetailRelay;
            }

            @Override
            public b0<Integer> goUserPage() {
                return userPageRelay;
            }

            @Override
            public b0<Boolean> goInboxPage() {
                return inboxPageRelay;
            }

            @Override
            public b0<h0> goStorePage() {
                return storePageRelay;
            }

            @Override
            public b0<p<Integer, Integer>> goCommentDetailPage() {
                return commentDetailRelay;
            }
        };
    }
}
