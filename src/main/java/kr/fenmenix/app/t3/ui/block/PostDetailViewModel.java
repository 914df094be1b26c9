/*
 * Turns post and author ids pushed through input() into display state, published as RxJava streams
 * through output(). The constructor adds five subscriptions to getCompositeDisposable(). A post id
 * loads the post and emits its write date. An author id loads the author, emits the follow state,
 * then tracks that author's live updates for profile URL, nickname and follow-button visibility.
 * Clicks become navigation events carrying the last stored id, and a follow click disables the
 * button, sends the request and re-enables it afterwards. All outputs are PublishSubjects, so
 * subscribe to output() before calling input().
 */
package kr.fenmenix.app.t3.ui.block;

import android.content.Context;
import android.text.Spannable;

import com.orhanobut.logger.Logger;

import app.core.threading.SchedulerProvider;
import app.domain.usecase.FollowUseCase;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;
import io.reactivex.MaybeSource;

import kotlin.Unit;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.TuplesKt;

import kr.fenmenix.app.di.ContextExtensionsKt;
import kr.fenmenix.app.di.R;
import kr.fenmenix.app.model.Post;
import kr.fenmenix.app.model.User2;
import kr.fenmenix.app.t3.api.AccountApi;
import kr.fenmenix.app.t3.api.FollowApi;
import kr.fenmenix.app.t3.api.PostApi;
import kr.fenmenix.app.core.ui.BaseViewModel;
import kr.fenmenix.app.ui.events.RxUtils;
import kr.fenmenix.app.ui.events.UiEventType;

public final class PostDetailViewModel extends BaseViewModel {
    /**
     * Post clicks arrive as events whose value is ignored; only their arrival matters, and
     * showPostPage pairs each one with the last stored post id.
     */
    private final PublishSubject<UiEventType> clickPostSubject;
    private final PublishSubject<UiEventType> clickUserSubject;
    /**
     * Carries false when a follow click arrives and true when that request finishes, fails or is
     * disposed, so each request produces one false then one true.
     */
    private final PublishSubject<Boolean> enableFollowSubject;
    private final PublishSubject<Boolean> followClickSubject;
    /**
     * Signals a login-page event with no payload, sent only after a follow request returns false.
     */
    private final PublishSubject<Unit> goLoginPageSubject;
    private final PublishSubject<Integer> goPostPageSubject;
    private final PublishSubject<Integer> goUserPageSubject;
    /**
     * Pairs whether the author is followed with the button label to show; set on each author load
     * and reset to (false, follow label) after a false follow result.
     */
    private final PublishSubject<Pair<Boolean, String>> isFollowSubject;
    /**
     * Fed by subscribePost; each value both updates latestPostId and starts a post load.
     */
    private final PublishSubject<Integer> latestPostSubject;
    /**
     * Fed by subscribeUser; each value both updates latestUserId and starts an author load.
     */
    private final PublishSubject<Integer> latestUserSubject;
    private final PublishSubject<String> postThumbnailSubject;
    /**
     * True shows the follow button; it is false only when the author id is the account's own.
     */
    private final PublishSubject<Boolean> showFollowButtonSubject;
    private final PublishSubject<Spannable> userNicknameSubject;
    private final PublishSubject<String> userProfileSubject;
    private final PublishSubject<String> writeDateSubject;

    /**
     * All six arguments must be non-null; the Kotlin parameter checks throw before any subject is
     * created.
     */
    public PostDetailViewModel(Context context, AccountApi authProvider, PostApi postRepository, FollowApi userRepository, FollowUseCase followUser, SchedulerProvider schedulersProvider) {
        super(schedulersProvider);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(authProvider, "authProvider");
        Intrinsics.checkNotNullParameter(postRepository, "postRepository");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(followUser, "followUser");
        Intrinsics.checkNotNullParameter(schedulersProvider, "schedulersProvider");
        PublishSubject<Integer> postIds = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(postIds, "create<Int>()");
        this.latestPostSubject = postIds;
        PublishSubject<Integer> userIds = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(userIds, "create<Int>()");
        this.latestUserSubject = userIds;
        PublishSubject<UiEventType> userClicks = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(userClicks, "create<UiEventType>()");
        this.clickUserSubject = userClicks;
        PublishSubject<UiEventType> postClicks = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(postClicks, "create<UiEventType>()");
        this.clickPostSubject = postClicks;
        PublishSubject<Boolean> followClicks = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(followClicks, "create<Boolean>()");
        this.followClickSubject = followClicks;
        PublishSubject<String> thumbnails = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(thumbnails, "create<String>()");
        this.postThumbnailSubject = thumbnails;
        PublishSubject<Spannable> nicknames = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(nicknames, "create<Spannable>()");
        this.userNicknameSubject = nicknames;
        PublishSubject<String> profiles = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(profiles, "create<String>()");
        this.userProfileSubject = profiles;
        PublishSubject<String> writeDates = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(writeDates, "create<String>()");
        this.writeDateSubject = writeDates;
        PublishSubject<Boolean> followEnabled = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(followEnabled, "create<Boolean>()");
        this.enableFollowSubject = followEnabled;
        PublishSubject<Boolean> followButtonShown = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(followButtonShown, "create<Boolean>()");
        this.showFollowButtonSubject = followButtonShown;
        PublishSubject<Pair<Boolean, String>> followStates = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(followStates, "create<Pair<Boolean, String>>()");
        this.isFollowSubject = followStates;
        PublishSubject<Integer> postPages = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(postPages, "create<Int>()");
        this.goPostPageSubject = postPages;
        PublishSubject<Integer> userPages = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(userPages, "create<Int>()");
        this.goUserPageSubject = userPages;
        PublishSubject<Unit> loginPages = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(loginPages, "create<Unit>()");
        this.goLoginPageSubject = loginPages;
        // Shared by every wrapped call below: the post load, the author load, the live author
        // stream and the follow request all receive this same subject.
        PublishSubject<Throwable> error = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(error, "create<Throwable>()");
        // Last post id seen on latestPostSubject, read by post clicks; it stays -1 until the first
        // subscribePost, so a click before then emits -1.
        final kotlin.jvm.internal.Ref.IntRef latestPostId = new kotlin.jvm.internal.Ref.IntRef();
        latestPostId.element = -1;
        // Last author id, read by user clicks and follow requests; -1 until the first
        // subscribeUser, so an early follow click sends -1 as the user id.
        final kotlin.jvm.internal.Ref.IntRef latestUserId = new kotlin.jvm.internal.Ref.IntRef();
        latestUserId.element = -1;
        PostDetailViewModel viewModel = this;
        // The subjects are subscribed here, before input() can emit, so no input is missed. Each
        // pipeline ends in subscribe with Logger::d as the error handler, so an error that reaches
        // it is logged and that pipeline stops for good. In the author pipeline the order matters:
        // the id is stored first, the follow state is emitted once per loaded author, and
        // switchMap then disposes the previous author's live stream when a new author loads.
        getCompositeDisposable().addAll(
                latestPostSubject.doOnNext(it -> storeLatestPostId(latestPostId, it))
                        .flatMapMaybe(postId -> loadPost(viewModel, error, postRepository, postId))
                        .subscribe(post -> showWriteDate(viewModel, context, post), Logger::d),
                latestUserSubject.doOnNext(it -> storeLatestUserId(latestUserId, it))
                        .flatMapMaybe(userId -> loadUser(viewModel, error, userRepository, userId))
                        .doOnNext(user -> showFollowState(viewModel, context, user))
                        .switchMap(user -> observeUser(viewModel, error, userRepository, user))
                        .subscribe(user -> showUserInfo(viewModel, context, authProvider, user), Logger::d),
                clickPostSubject.subscribe(event -> showPostPage(viewModel, latestPostId, event), Logger::d),
                clickUserSubject.subscribe(event -> showUserPage(viewModel, latestUserId, event), Logger::d),
                followClickSubject.doOnNext(it -> disableFollow(viewModel, it))
                        .flatMapMaybe(it -> requestFollow(followUser, latestUserId, error, viewModel, it))
                        .subscribe(follow -> showFollowResult(viewModel, context, follow), Logger::d));
    }

    /**
     * Called from doFinally of each follow request, so the button is re-enabled after success,
     * error or disposal alike.
     */
    private static final void enableFollowOnFinish(PostDetailViewModel postDetailViewModel) {
        Intrinsics.checkNotNullParameter(postDetailViewModel, "postDetailViewModel");
        postDetailViewModel.enableFollowSubject.onNext(Boolean.TRUE);
    }

    /**
     * Runs in doOnNext before the load starts, so a post click right after subscribePost navigates
     * to the new id even while that post is still loading.
     */
    private static final void storeLatestPostId(kotlin.jvm.internal.Ref.IntRef latestPostId, Integer it) {
        Intrinsics.checkNotNullParameter(latestPostId, "$latestPostId");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        latestPostId.element = it.intValue();
    }

    /**
     * Wraps postApi.get for this id as a no-argument function and hands it, with the shared error
     * subject, to singleUseCase; flatMapMaybe lets loads for different ids run side by side and
     * emits each result as it arrives.
     */
    private static final MaybeSource<Post> loadPost(PostDetailViewModel postDetailViewModel, PublishSubject<Throwable> $error, PostApi $postRepository, Integer it) {
        Intrinsics.checkNotNullParameter(postDetailViewModel, "postDetailViewModel");
        Intrinsics.checkNotNullParameter($error, "$error");
        Intrinsics.checkNotNullParameter($postRepository, "$postRepository");
        Intrinsics.checkNotNullParameter(it, "it");
        // Local function object that captures the repository and the id; the request Single is
        // only built when invoke runs.
        final class PostLoader extends Lambda<Single<Post>> implements kotlin.jvm.functions.Function0<Single<Post>> {
            PostLoader() {
                super(0);
            }

            @Override
            public final Single<Post> invoke() {
                PostApi postApi = $postRepository;
                Integer postId = it;
                Intrinsics.checkNotNullExpressionValue(postId, "it");
                return postApi.get(postId.intValue(), true);
            }
        }
        return postDetailViewModel.singleUseCase(new PostLoader(), $error);
    }

    /**
     * Emits false as soon as the click arrives, before the request is built; the click's flag is
     * not used here.
     */
    private static final void disableFollow(PostDetailViewModel postDetailViewModel, Boolean it) {
        Intrinsics.checkNotNullParameter(postDetailViewModel, "postDetailViewModel");
        postDetailViewModel.enableFollowSubject.onNext(Boolean.FALSE);
    }

    /**
     * Sends the pair (last stored author id, click flag) to the follow use case. Because the
     * caller uses flatMapMaybe, requests can overlap: two quick clicks give false, false on
     * enableFollow, then true, true as each request ends.
     */
    private static final MaybeSource<Boolean> requestFollow(FollowUseCase $followUser, kotlin.jvm.internal.Ref.IntRef $latestUserId, PublishSubject<Throwable> $error, PostDetailViewModel postDetailViewModel, Boolean it) {
        Intrinsics.checkNotNullParameter($followUser, "$followUser");
        Intrinsics.checkNotNullParameter($latestUserId, "$latestUserId");
        Intrinsics.checkNotNullParameter($error, "$error");
        Intrinsics.checkNotNullParameter(postDetailViewModel, "postDetailViewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Example: after subscribeUser(42), clickFollow(true) sends (42, true); doFinally is
        // attached before wrapping, so the re-enable runs however this request ends.
        Single<Boolean> followRequest = $followUser.get(TuplesKt.to($latestUserId.element, it)).doFinally(() -> enableFollowOnFinish(postDetailViewModel));
        Intrinsics.checkNotNullExpressionValue(followRequest, "followUser.get(latestUse\u2026ableFollow.onNext(true) }");
        // The request is handed to RxUtils.neverError together with $error.
        return RxUtils.neverError(followRequest, $error);
    }

    /**
     * Acts only on a false result: it resets the follow state to (false, follow label) and emits a
     * login-page event. A true result emits nothing, so the follow state stays as showFollowState
     * last set it.
     */
    private static final void showFollowResult(PostDetailViewModel postDetailViewModel, Context $context, Boolean it) {
        Intrinsics.checkNotNullParameter(postDetailViewModel, "postDetailViewModel");
        Intrinsics.checkNotNullParameter($context, "$context");
        if (!it) {
            postDetailViewModel.isFollowSubject.onNext(TuplesKt.to(Boolean.FALSE, $context.getString(R.string.button_follow)));
            postDetailViewModel.goLoginPageSubject.onNext(Unit.INSTANCE);
        }
    }

    /**
     * Only the post's creation time is used; it is formatted against the context into the
     * write-date text.
     */
    private static final void showWriteDate(PostDetailViewModel postDetailViewModel, Context $context, Post post) {
        Intrinsics.checkNotNullParameter(postDetailViewModel, "postDetailViewModel");
        Intrinsics.checkNotNullParameter($context, "$context");
        postDetailViewModel.writeDateSubject.onNext(ContextExtensionsKt.createAtString($context, post.getCreateAt()));
    }

    /**
     * Stored before the load, so follow and user-click events use the new id even if that author's
     * load is pending or fails.
     */
    private static final void storeLatestUserId(kotlin.jvm.internal.Ref.IntRef latestUserId, Integer it) {
        Intrinsics.checkNotNullParameter(latestUserId, "$latestUserId");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        latestUserId.element = it.intValue();
    }

    /**
     * Fetches the author once through singleUseCase with the shared error subject. Each loaded
     * author then goes through showFollowState and observeUser in that order.
     */
    private static final MaybeSource<User2> loadUser(PostDetailViewModel postDetailViewModel, PublishSubject<Throwable> $error, FollowApi $userRepository, Integer it) {
        Intrinsics.checkNotNullParameter(postDetailViewModel, "postDetailViewModel");
        Intrinsics.checkNotNullParameter($error, "$error");
        Intrinsics.checkNotNullParameter($userRepository, "$userRepository");
        Intrinsics.checkNotNullParameter(it, "it");
        final class UserLoader extends Lambda<Single<User2>> implements kotlin.jvm.functions.Function0<Single<User2>> {
            UserLoader() {
                super(0);
            }

            @Override
            public final Single<User2> invoke() {
                FollowApi repository = $userRepository;
                Integer userId = it;
                Intrinsics.checkNotNullExpressionValue(userId, "it");
                return repository.get(userId.intValue());
            }
        }
        return postDetailViewModel.singleUseCase(new UserLoader(), $error);
    }

    /**
     * Runs once per loaded author, not for the live updates that follow.
     */
    private static final void showFollowState(PostDetailViewModel postDetailViewModel, Context $context, User2 user) {
        Intrinsics.checkNotNullParameter(postDetailViewModel, "postDetailViewModel");
        Intrinsics.checkNotNullParameter($context, "$context");
        // Anything other than an exact true, including null, counts as not following; e.g. true
        // gives (true, unfollow label), while false or null gives (false, follow label).
        boolean isFollow = Intrinsics.areEqual(user.getFollowing(), true);
        postDetailViewModel.isFollowSubject.onNext(TuplesKt.to(Boolean.valueOf(isFollow), $context.getString(isFollow ? R.string.button_unfollow : R.string.button_follow)));
    }

    /**
     * Logs the loaded author, then hands the repository's live stream for that author's id to
     * observableUseCase with the shared error subject; switchMap replaces this stream when another
     * author loads.
     */
    private static final ObservableSource<User2> observeUser(PostDetailViewModel postDetailViewModel, PublishSubject<Throwable> $error, FollowApi $userRepository, User2 user) {
        Intrinsics.checkNotNullParameter(postDetailViewModel, "postDetailViewModel");
        Intrinsics.checkNotNullParameter($error, "$error");
        Intrinsics.checkNotNullParameter($userRepository, "$userRepository");
        Intrinsics.checkNotNullParameter(user, "user");
        Logger.d("user info");
        Logger.d(user);
        final class UserUpdates extends Lambda<Observable<User2>> implements kotlin.jvm.functions.Function0<Observable<User2>> {
            UserUpdates() {
                super(0);
            }

            @Override
            public final Observable<User2> invoke() {
                return $userRepository.subscribe(user.getId());
            }
        }
        return postDetailViewModel.observableUseCase(new UserUpdates(), $error);
    }

    /**
     * Runs for every value of the live author stream, so profile, nickname and button visibility
     * follow each update.
     */
    private static final void showUserInfo(PostDetailViewModel postDetailViewModel, Context $context, AccountApi $authProvider, User2 user) {
        Intrinsics.checkNotNullParameter(postDetailViewModel, "postDetailViewModel");
        Intrinsics.checkNotNullParameter($context, "$context");
        Intrinsics.checkNotNullParameter($authProvider, "$authProvider");
        PublishSubject<String> subject = postDetailViewModel.userProfileSubject;
        String profileUrl = user.getProfileUrl();
        // RxJava subjects reject null values, so a missing profile URL is sent as an empty string
        // instead.
        if (profileUrl == null) {
            profileUrl = "";
        }
        subject.onNext(profileUrl);
        postDetailViewModel.userNicknameSubject.onNext(ContextExtensionsKt.getNicknameString($context, user.getNickname(), user.getDeleted()));
        // Hidden when authProvider.isMe reports the author's id, shown otherwise.
        postDetailViewModel.showFollowButtonSubject.onNext(!$authProvider.isMe(user.getId()));
    }

    /**
     * The click value is ignored; the page event carries the id last stored from subscribePost, or
     * -1 if none came yet.
     */
    private static final void showPostPage(PostDetailViewModel postDetailViewModel, kotlin.jvm.internal.Ref.IntRef latestPostId, UiEventType it) {
        Intrinsics.checkNotNullParameter(postDetailViewModel, "postDetailViewModel");
        Intrinsics.checkNotNullParameter(latestPostId, "$latestPostId");
        postDetailViewModel.goPostPageSubject.onNext(latestPostId.element);
    }

    /**
     * The click value is ignored; the page event carries the id last stored from subscribeUser, or
     * -1 if none came yet.
     */
    private static final void showUserPage(PostDetailViewModel postDetailViewModel, kotlin.jvm.internal.Ref.IntRef latestUserId, UiEventType it) {
        Intrinsics.checkNotNullParameter(postDetailViewModel, "postDetailViewModel");
        Intrinsics.checkNotNullParameter(latestUserId, "$latestUserId");
        postDetailViewModel.goUserPageSubject.onNext(latestUserId.element);
    }

    /**
     * Each call returns a new adapter, but every adapter pushes into the same subjects, so calls
     * from different adapters interleave in one stream.
     */
    @Override
    public FollowActions input() {
        return new FollowActions() {
            @Override
            public void clickFollow(boolean param) {
                PostDetailViewModel.this.followClickSubject.onNext(param);
            }

            @Override
            public void clickPost() {
                PostDetailViewModel.this.clickPostSubject.onNext(UiEventType.CLICK);
            }

            @Override
            public void clickUser() {
                PostDetailViewModel.this.clickUserSubject.onNext(UiEventType.CLICK);
            }

            @Override
            public void subscribePost(int param) {
                PostDetailViewModel.this.latestPostSubject.onNext(param);
            }

            @Override
            public void subscribeUser(int param) {
                PostDetailViewModel.this.latestUserSubject.onNext(param);
            }
        };
    }

    /**
     * Each call returns a new adapter over the same subjects; a subscriber sees only values
     * emitted after it subscribes, since PublishSubject keeps nothing.
     */
    @Override
    public UserProfileSource output() {
        return new UserProfileSource() {
            @Override
            public Observable<Boolean> enableFollow() {
                return PostDetailViewModel.this.enableFollowSubject;
            }

            @Override
            public Observable<Unit> goLoginPage() {
                return PostDetailViewModel.this.goLoginPageSubject;
            }

            @Override
            public Observable<Integer> goPostPage() {
                return PostDetailViewModel.this.goPostPageSubject;
            }

            @Override
            public Observable<Integer> goUserPage() {
                return PostDetailViewModel.this.goUserPageSubject;
            }

            @Override
            public Observable<Pair<Boolean, String>> isFollow() {
                return PostDetailViewModel.this.isFollowSubject;
            }

            public Observable<String> postThumbnail() {
                return PostDetailViewModel.this.postThumbnailSubject;
            }

            @Override
            public Observable<Boolean> showFollowButton() {
                return PostDetailViewModel.this.showFollowButtonSubject;
            }

            @Override
            public Observable<Spannable> userNickname() {
                return PostDetailViewModel.this.userNicknameSubject;
            }

            @Override
            public Observable<String> userProfile() {
                return PostDetailViewModel.this.userProfileSubject;
            }

            @Override
            public Observable<String> writeDate() {
                return PostDetailViewModel.this.writeDateSubject;
            }
        };
    }
}
