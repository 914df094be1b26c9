package kr.fenmenix.app.t3.ui.block;

import android.content.Context;
import android.text.Spannable;

import c.h.a.f_2;

import app.core.threading.SchedulerProvider;
import app.domain.usecase.FollowUseCase;

import e.a.b0;
import e.a.g0;
import e.a.g1.b_2;
import e.a.k0;
import e.a.y;

import kotlin.h0;
import kotlin.p;
import kotlin.q0.d.u;
import kotlin.q0.d.w;
import kotlin.v;

import kr.fenmenix.app.di.ContextExtensionsKt;
import kr.fenmenix.app.di.R;
import kr.fenmenix.app.model.Post;
import kr.fenmenix.app.model.User2;
import kr.fenmenix.app.t3.api.AccountApi;
import kr.fenmenix.app.t3.api.FollowApi;
import kr.fenmenix.app.t3.api.PostApi;
import kr.fenmenix.app.core.ui.BaseViewModel;
import kr.fenmenix.app.t3.util.RxExtensions;
import kr.fenmenix.app.ui.events.UiEventType;

/**
 * Block view model for a post's author row. It shows the post's write date and the author's
 * profile, nickname and follow state. It turns post, user and follow taps into navigation or
 * follow requests.
 */
public final class PostDetailViewModel extends BaseViewModel {
    private final b_2<UiEventType> clickPostSubject;
    private final b_2<UiEventType> clickUserSubject;
    private final b_2<Boolean> enableFollowSubject;
    private final b_2<Boolean> followClickSubject;
    private final b_2<h0> goLoginPageSubject;
    private final b_2<Integer> goPostPageSubject;
    private final b_2<Integer> goUserPageSubject;
    private final b_2<p<Boolean, String>> isFollowSubject;
    private final b_2<Integer> latestPostSubject;
    private final b_2<Integer> latestUserSubject;
    private final b_2<String> postThumbnailSubject;
    private final b_2<Boolean> showFollowButtonSubject;
    private final b_2<Spannable> userNicknameSubject;
    private final b_2<String> userProfileSubject;
    private final b_2<String> writeDateSubject;

    public PostDetailViewModel(Context context, AccountApi authProvider, PostApi postRepository, FollowApi userRepository, FollowUseCase followUser, SchedulerProvider schedulersProvider) {
        super(schedulersProvider);
        u.checkNotNullParameter(context, "context");
        u.checkNotNullParameter(authProvider, "authProvider");
        u.checkNotNullParameter(postRepository, "postRepository");
        u.checkNotNullParameter(userRepository, "userRepository");
        u.checkNotNullParameter(followUser, "followUser");
        u.checkNotNullParameter(schedulersProvider, "schedulersProvider");
        b_2<Integer> postIds = b_2.create();
        u.checkNotNullExpressionValue(postIds, "create<Int>()");
        this.latestPostSubject = postIds;
        b_2<Integer> userIds = b_2.create();
        u.checkNotNullExpressionValue(userIds, "create<Int>()");
        this.latestUserSubject = userIds;
        b_2<UiEventType> userClicks = b_2.create();
        u.checkNotNullExpressionValue(userClicks, "create<Parameter>()");
        this.clickUserSubject = userClicks;
        b_2<UiEventType> postClicks = b_2.create();
        u.checkNotNullExpressionValue(postClicks, "create<Parameter>()");
        this.clickPostSubject = postClicks;
        b_2<Boolean> followClicks = b_2.create();
        u.checkNotNullExpressionValue(followClicks, "create<Boolean>()");
        this.followClickSubject = followClicks;
        b_2<String> thumbnails = b_2.create();
        u.checkNotNullExpressionValue(thumbnails, "create<String>()");
        this.postThumbnailSubject = thumbnails;
        b_2<Spannable> nicknames = b_2.create();
        u.checkNotNullExpressionValue(nicknames, "create<Spannable>()");
        this.userNicknameSubject = nicknames;
        b_2<String> profiles = b_2.create();
        u.checkNotNullExpressionValue(profiles, "create<String>()");
        this.userProfileSubject = profiles;
        b_2<String> writeDates = b_2.create();
        u.checkNotNullExpressionValue(writeDates, "create<String>()");
        this.writeDateSubject = writeDates;
        b_2<Boolean> followEnabled = b_2.create();
        u.checkNotNullExpressionValue(followEnabled, "create<Boolean>()");
        this.enableFollowSubject = followEnabled;
        b_2<Boolean> followButtonShown = b_2.create();
        u.checkNotNullExpressionValue(followButtonShown, "create<Boolean>()");
        this.showFollowButtonSubject = followButtonShown;
        b_2<p<Boolean, String>> followStates = b_2.create();
        u.checkNotNullExpressionValue(followStates, "create<Pair<Boolean, String>>()");
        this.isFollowSubject = followStates;
        b_2<Integer> postPages = b_2.create();
        u.checkNotNullExpressionValue(postPages, "create<Int>()");
        this.goPostPageSubject = postPages;
        b_2<Integer> userPages = b_2.create();
        u.checkNotNullExpressionValue(userPages, "create<Int>()");
        this.goUserPageSubject = userPages;
        b_2<h0> loginPages = b_2.create();
        u.checkNotNullExpressionValue(loginPages, "create<Unit>()");
        this.goLoginPageSubject = loginPages;
        // Every load and the follow request hand failures to this one stream. No field holds it.
        b_2<Throwable> error = b_2.create();
        u.checkNotNullExpressionValue(error, "create<Throwable>()");
        final kotlin.q0.d.j0 latestPostId = new kotlin.q0.d.j0();
        // Both ids hold -1 until the first subscribePost or subscribeUser call. A tap before that
        // sends -1 to goPostPage or goUserPage.
        latestPostId.element = -1;
        final kotlin.q0.d.j0 latestUserId = new kotlin.q0.d.j0();
        latestUserId.element = -1;
        PostDetailViewModel viewModel = this;
        // The user stream loads the user once and takes the follow state from that first load
        // only. It then switches to live updates for the same id, which drive profile, nickname
        // and follow-button visibility. The follow stream disables the button before each request.
        getCompositeDisposable().addAll(
                latestPostSubject.doOnNext(it -> storeLatestPostId(latestPostId, it))
                        .flatMapMaybe(postId -> loadPost(viewModel, error, postRepository, postId))
                        .subscribe(post -> showWriteDate(viewModel, context, post), f_2::d),
                latestUserSubject.doOnNext(it -> storeLatestUserId(latestUserId, it))
                        .flatMapMaybe(userId -> loadUser(viewModel, error, userRepository, userId))
                        .doOnNext(user -> showFollowState(viewModel, context, user))
                        .flatMap(user -> observeUser(viewModel, error, userRepository, user))
                        .subscribe(user -> showUserInfo(viewModel, context, authProvider, user), f_2::d),
                clickPostSubject.subscribe(event -> showPostPage(viewModel, latestPostId, event), f_2::d),
                clickUserSubject.subscribe(event -> showUserPage(viewModel, latestUserId, event), f_2::d),
                followClickSubject.doOnNext(it -> disableFollow(viewModel, it))
                        .flatMapMaybe(it -> requestFollow(followUser, latestUserId, error, viewModel, it))
                        .subscribe(follow -> showFollowResult(viewModel, context, follow), f_2::d));
    }

    /**
     * Runs from doFinally, so the follow button is re-enabled whether the request succeeds or
     * fails.
     */
    private static final void enableFollowOnFinish(PostDetailViewModel this$0) {
        u.checkNotNullParameter(this$0, "this$0");
        this$0.enableFollowSubject.onNext(Boolean.TRUE);
    }

    /**
     * Stored so a later post tap can navigate, since the click event carries no id.
     */
    private static final void storeLatestPostId(kotlin.q0.d.j0 latestPostId, Integer it) {
        u.checkNotNullParameter(latestPostId, "$latestPostId");
        u.checkNotNullExpressionValue(it, "it");
        latestPostId.element = it.intValue();
    }

    /**
     * Loads one post through singleUseCase, passing $error along. Only its create time is used, in
     * showWriteDate.
     */
    private static final y<Post> loadPost(PostDetailViewModel this$0, b_2<Throwable> $error, PostApi $postRepository, Integer it) {
        u.checkNotNullParameter(this$0, "this$0");
        u.checkNotNullParameter($error, "$error");
        u.checkNotNullParameter($postRepository, "$postRepository");
        u.checkNotNullParameter(it, "it");
        final class PostLoader extends w<k0<Post>> implements kotlin.q0.c.a_2<k0<Post>> {
            PostLoader() {
                super(0);
            }

            @Override
            public final k0<Post> invoke() {
                PostApi postApi = $postRepository;
                Integer postId = it;
                u.checkNotNullExpressionValue(postId, "it");
                return postApi.get(postId.intValue(), true);
            }
        }
        return this$0.singleUseCase(new PostLoader(), $error);
    }

    /**
     * Disables the button while a request is in flight, so repeated taps cannot stack requests.
     * The tapped value is ignored here.
     */
    private static final void disableFollow(PostDetailViewModel this$0, Boolean it) {
        u.checkNotNullParameter(this$0, "this$0");
        this$0.enableFollowSubject.onNext(Boolean.FALSE);
    }

    /**
     * Sends the pair (latest user id, requested state). The id is read when the tap is handled, so
     * it is -1 if no user has been bound yet.
     */
    private static final y<Boolean> requestFollow(FollowUseCase $followUser, kotlin.q0.d.j0 $latestUserId, b_2<Throwable> $error, PostDetailViewModel this$0, Boolean it) {
        u.checkNotNullParameter($followUser, "$followUser");
        u.checkNotNullParameter($latestUserId, "$latestUserId");
        u.checkNotNullParameter($error, "$error");
        u.checkNotNullParameter(this$0, "this$0");
        u.checkNotNullParameter(it, "it");
        k0<Boolean> followRequest = $followUser.get(v.to($latestUserId.element, it)).doFinally(() -> enableFollowOnFinish(this$0));
        u.checkNotNullExpressionValue(followRequest, "followUser.get(latestUse\u2026ableFollow.onNext(true) }");
        // The request is handed to RxExtensions.neverError together with $error.
        return RxExtensions.neverError(followRequest, $error);
    }

    /**
     * Only a false result acts: it resets the button label to "follow" and asks for the login
     * page. A true result emits nothing here.
     */
    private static final void showFollowResult(PostDetailViewModel this$0, Context $context, Boolean it) {
        u.checkNotNullParameter(this$0, "this$0");
        u.checkNotNullParameter($context, "$context");
        if (!it) {
            this$0.isFollowSubject.onNext(v.to(Boolean.FALSE, $context.getString(R.string.button_follow)));
            this$0.goLoginPageSubject.onNext(h0.INSTANCE);
        }
    }

    private static final void showWriteDate(PostDetailViewModel this$0, Context $context, Post post) {
        u.checkNotNullParameter(this$0, "this$0");
        u.checkNotNullParameter($context, "$context");
        this$0.writeDateSubject.onNext(ContextExtensionsKt.createAtString($context, post.getCreateAt()));
    }

    /**
     * Stored so a later user tap and follow requests use the current author.
     */
    private static final void storeLatestUserId(kotlin.q0.d.j0 latestUserId, Integer it) {
        u.checkNotNullParameter(latestUserId, "$latestUserId");
        u.checkNotNullExpressionValue(it, "it");
        latestUserId.element = it.intValue();
    }

    private static final y<User2> loadUser(PostDetailViewModel this$0, b_2<Throwable> $error, FollowApi $userRepository, Integer it) {
        u.checkNotNullParameter(this$0, "this$0");
        u.checkNotNullParameter($error, "$error");
        u.checkNotNullParameter($userRepository, "$userRepository");
        u.checkNotNullParameter(it, "it");
        final class UserLoader extends w<k0<User2>> implements kotlin.q0.c.a_2<k0<User2>> {
            UserLoader() {
                super(0);
            }

            @Override
            public final k0<User2> invoke() {
                FollowApi repository = $userRepository;
                Integer userId = it;
                u.checkNotNullExpressionValue(userId, "it");
                return repository.get(userId.intValue());
            }
        }
        return this$0.singleUseCase(new UserLoader(), $error);
    }

    /**
     * getFollowing can be null. Comparing with true treats null as not following. The label is for
     * the next action, so a followed user shows the unfollow text.
     */
    private static final void showFollowState(PostDetailViewModel this$0, Context $context, User2 user) {
        u.checkNotNullParameter(this$0, "this$0");
        u.checkNotNullParameter($context, "$context");
        boolean isFollow = u.areEqual(user.getFollowing(), true);
        this$0.isFollowSubject.onNext(v.to(Boolean.valueOf(isFollow), $context.getString(isFollow ? R.string.button_unfollow : R.string.button_follow)));
    }

    /**
     * Subscribes to live updates for the loaded user's id. Each update reaches showUserInfo, and
     * the first load itself is not passed on.
     */
    private static final g0<User2> observeUser(PostDetailViewModel this$0, b_2<Throwable> $error, FollowApi $userRepository, User2 user) {
        u.checkNotNullParameter(this$0, "this$0");
        u.checkNotNullParameter($error, "$error");
        u.checkNotNullParameter($userRepository, "$userRepository");
        u.checkNotNullParameter(user, "user");
        f_2.d("user info", new Object[0]);
        f_2.d(user);
        final class UserUpdates extends w<b0<User2>> implements kotlin.q0.c.a_2<b0<User2>> {
            UserUpdates() {
                super(0);
            }

            @Override
            public final b0<User2> invoke() {
                return $userRepository.subscribe(user.getId());
            }
        }
        return this$0.observableUseCase(new UserUpdates(), $error);
    }

    private static final void showUserInfo(PostDetailViewModel this$0, Context $context, AccountApi $authProvider, User2 user) {
        u.checkNotNullParameter(this$0, "this$0");
        u.checkNotNullParameter($context, "$context");
        u.checkNotNullParameter($authProvider, "$authProvider");
        b_2<String> subject = this$0.userProfileSubject;
        String profileUrl = user.getProfileUrl();
        // A missing profile URL becomes an empty string, so the profile stream never receives
        // null.
        if (profileUrl == null) {
            profileUrl = "";
        }
        subject.onNext(profileUrl);
        this$0.userNicknameSubject.onNext(ContextExtensionsKt.getNicknameString($context, user.getNickname(), user.getDeleted()));
        // The follow button is hidden when the shown user is the signed-in account.
        this$0.showFollowButtonSubject.onNext(!$authProvider.isMe(user.getId()));
    }

    /**
     * The click value is ignored. The stored post id is sent, or -1 if no post has been bound.
     */
    private static final void showPostPage(PostDetailViewModel this$0, kotlin.q0.d.j0 latestPostId, UiEventType it) {
        u.checkNotNullParameter(this$0, "this$0");
        u.checkNotNullParameter(latestPostId, "$latestPostId");
        this$0.goPostPageSubject.onNext(latestPostId.element);
    }

    /**
     * The click value is ignored. The stored user id is sent, or -1 if no user has been bound.
     */
    private static final void showUserPage(PostDetailViewModel this$0, kotlin.q0.d.j0 latestUserId, UiEventType it) {
        u.checkNotNullParameter(this$0, "this$0");
        u.checkNotNullParameter(latestUserId, "$latestUserId");
        this$0.goUserPageSubject.onNext(latestUserId.element);
    }

    @Override
    public FollowActions input() {
        return new FollowActions() {
            @Override
            public void clickFollow(boolean param) {
                // The boolean is the requested follow state and is passed unchanged into
                // requestFollow.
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

    @Override
    public UserProfileSource output() {
        return new UserProfileSource() {
            @Override
            public b0<Boolean> enableFollow() {
                return PostDetailViewModel.this.enableFollowSubject;
            }

            @Override
            public b0<h0> goLoginPage() {
                return PostDetailViewModel.this.goLoginPageSubject;
            }

            @Override
            public b0<Integer> goPostPage() {
                return PostDetailViewModel.this.goPostPageSubject;
            }

            @Override
            public b0<Integer> goUserPage() {
                return PostDetailViewModel.this.goUserPageSubject;
            }

            @Override
            public b0<p<Boolean, String>> isFollow() {
                return PostDetailViewModel.this.isFollowSubject;
            }

            public b0<String> postThumbnail() {
                return PostDetailViewModel.this.postThumbnailSubject;
            }

            @Override
            public b0<Boolean> showFollowButton() {
                return PostDetailViewModel.this.showFollowButtonSubject;
            }

            @Override
            public b0<Spannable> userNickname() {
                return PostDetailViewModel.this.userNicknameSubject;
            }

            @Override
            public b0<String> userProfile() {
                return PostDetailViewModel.this.userProfileSubject;
            }

            @Override
            public b0<String> writeDate() {
                return PostDetailViewModel.this.writeDateSubject;
            }
        };
    }
}
