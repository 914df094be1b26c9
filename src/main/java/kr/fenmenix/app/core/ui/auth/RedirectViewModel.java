/*
 * Turns notification launch data and a login check into navigation events. The view pushes input
 * through input(), whose calls feed private PublishSubjects; subscriptions built in the
 * constructor transform them and emit on the relays that output() exposes. A login check waits 10
 * ms through TimerSupplier and then requests the home page. Each redirection bundle resets the
 * presigned URL, re-sends the push token and is parsed into a notification type and message body
 * that choose one destination relay, after which finishRelay fires. Subjects keep no history, so
 * the view should subscribe to output() before calling input().
 */
package kr.fenmenix.app.core.ui.auth;

import android.content.Context;
import android.os.Bundle;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.MaybeSource;

import app.domain.usecase.UpdatePushTokenUseCase;
import app.core.threading.SchedulerProvider;

import kotlin.Unit;
import kotlin.Pair;
import kotlin.TuplesKt;

import kr.fenmenix.app.di.ContextExtensionsKt;
import kr.fenmenix.app.model.MessageBody;
import kr.fenmenix.app.model.NotificationType;
import kr.fenmenix.app.ui.events.RxUtils;
import kr.fenmenix.app.ui.events.UiEventType;
import kr.fenmenix.app.core.ui.BaseViewModel;

public final class RedirectViewModel extends BaseViewModel {

    /**
     * Input relays written by the AuthRedirector from input(); redirectionRelay has three
     * subscribers, one per side effect.
     */
    private final PublishSubject<UiEventType> loginCheckRelay;
    private final PublishSubject<Bundle> redirectionRelay;
    private final PublishSubject<String> ccRelay;

    /**
     * Output relays read through output(); the page relays carry whatever argument their
     * destination needs, such as a post id or an id pair.
     */
    private final PublishSubject<String> loginStatusRelay;
    private final PublishSubject<Unit> finishRelay;
    private final PublishSubject<Unit> homePageRelay;
    private final PublishSubject<Integer> postDetailRelay;
    private final PublishSubject<Integer> userPageRelay;
    private final PublishSubject<Boolean> inboxPageRelay;
    private final PublishSubject<Unit> storePageRelay;
    private final PublishSubject<Pair<Integer, Integer>> commentDetailRelay;

    public RedirectViewModel(final Context context,
                             final UpdatePushTokenUseCase registerFcm,
                             final SchedulerProvider schedulersProvider) {
        super(schedulersProvider);

        this.loginCheckRelay = PublishSubject.create();
        this.redirectionRelay = PublishSubject.create();
        this.ccRelay = PublishSubject.create();

        this.loginStatusRelay = PublishSubject.create();
        this.finishRelay = PublishSubject.create();
        this.homePageRelay = PublishSubject.create();
        this.postDetailRelay = PublishSubject.create();
        this.userPageRelay = PublishSubject.create();
        this.inboxPageRelay = PublishSubject.create();
        this.storePageRelay = PublishSubject.create();
        this.commentDetailRelay = PublishSubject.create();

        // Shared error subject passed to singleUseCase for the login timer and to
        // RxUtils.neverError for the push-token call.
        final PublishSubject<Throwable> error = PublishSubject.create();

        final RedirectViewModel self = this;
        // Every subscription lives in the base class's composite disposable, so disposing it ends
        // all chains built here. The three redirectionRelay chains are independent: each receives
        // every bundle, and an error ending one leaves the others running.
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
     * Ignores the event value; each login check starts a fresh 10 ms timer, and flatMapMaybe lets
     * overlapping checks each emit.
     */
    private static MaybeSource<Long> checkLoginSingle(RedirectViewModel viewModel,
                                             PublishSubject error,
                                             UiEventType it) {
        return viewModel.singleUseCase(TimerSupplier.INSTANCE, error);
    }

    private void ignoreTick(Long it) {}

    /**
     * Every elapsed timer, whatever its tick value, requests the home page.
     */
    private static void onTimerElapsed(RedirectViewModel self, Long it) {
        self.homePageRelay.onNext(Unit.INSTANCE);
    }

    /**
     * Subscribed first, so for each bundle it runs before the routing subscriber sees that bundle;
     * it never reads the bundle itself.
     */
    private static void resetUrlOnRedirect(Context context, Bundle it) {
        ContextExtensionsKt.resetPresignedUrl(context);
    }

    /**
     * Re-sends the push token on every redirection; the result is only logged.
     */
    private static MaybeSource registerFcmOnRedirect(
        UpdatePushTokenUseCase registerFcm, PublishSubject error, Bundle it) {
        return RxUtils.neverError(registerFcm.get(Unit.INSTANCE), error);
    }

    private static Pair parseRedirection(Bundle it) {
        // A missing "type" extra defaults to "-1" and a missing "body" to "{}", so both reads return
        // a string. The type must still be a decimal integer for parseInt.
        String typeString = it.getString("type", "-1");
        int type = Integer.parseInt(typeString);
        String rawMessageBody = it.getString("body", "{}");
        // Pairs the looked-up NotificationType with a MessageBody wrapping the raw body string;
        // routeRedirection unpacks them in this order.
        return TuplesKt.to(NotificationType.Companion.find(type), new MessageBody(rawMessageBody));
    }

    // Picks the destination page for a notification and then finishes the screen
    private static void routeRedirection(Context context, RedirectViewModel self, Pair it) {
        NotificationType type = (NotificationType) it.component1();
        MessageBody body = (MessageBody) it.component2();
        Logger.d("redirection. \n\ttype: " + type + ", \n\tbody: " + body.getJsonBody());

        // Each branch only picks the destination relay and its argument; the single emission
        // happens after the switch.
        PublishSubject relay;
        Object param;
        // Types without their own case go to the home page; every other case first marks the inbox
        // as seen.
        switch (type) {
            default:
                relay = self.homePageRelay;
                param = Unit.INSTANCE;
                break;
            case PointByVote:
                ContextExtensionsKt.setUserSeenInbox(context, true);
                relay = self.storePageRelay;
                param = Unit.INSTANCE;
                break;
            // Marketing and system notifications both open the inbox with false as its flag.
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
            // Reply notifications carry two ids: postId 12 and replyParentId 5 emit the pair (12,
            // 5) on commentDetailRelay.
            case VoteReply:
            case Reply:
                ContextExtensionsKt.setUserSeenInbox(context, true);
                relay = self.commentDetailRelay;
                param = TuplesKt.to(body.getPostId(), body.getReplyParentId());
                break;
        }
        // The page event goes out before finish, so a view handling them in order navigates before
        // closing the screen.
        relay.onNext(param);
        self.finishRelay.onNext(Unit.INSTANCE);
    }

    @Override
    public AuthRedirector input() {
        return new AuthRedirector() {
            public void checkLoginStatus() {
                loginCheckRelay.onNext(UiEventType.EVENT);
            }

            @Override
            public void redirection(Bundle p1) {
                redirectionRelay.onNext(p1);
            }

            public void cc(String p1) {
                ccRelay.onNext(p1);
            }
        };
    }

    @Override
    public AuthNavigator output() {
        return new AuthNavigator() {

            public Observable<String> loginStatus() {
                return loginStatusRelay;
            }

            @Override
            public Observable<Unit> finish() {
                return finishRelay;
            }

            @Override
            public Observable<Unit> goHomePage() {
                return homePageRelay;
            }

            @Override
            public Observable<Integer> goPostDetailPage() {
                return postDetailRelay;
            }

            @Override
            public Observable<Integer> goUserPage() {
                return userPageRelay;
            }

            @Override
            public Observable<Boolean> goInboxPage() {
                return inboxPageRelay;
            }

            @Override
            public Observable<Unit> goStorePage() {
                return storePageRelay;
            }

            @Override
            public Observable<Pair<Integer, Integer>> goCommentDetailPage() {
                return commentDetailRelay;
            }
        };
    }
}
