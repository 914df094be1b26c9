/*
 * Drives one post item. A post id sent through input().subscribe is loaded from PostApi without
 * forcing and bound, then fetched again with forcing, and that second result is bound and kept as
 * latestPost. Like and unlike clicks send a toggled vote for latestPost, rebind valid results,
 * re-enable the vote buttons and emit a sign-in message id when the result is invalid. Item clicks
 * emit latestPost for a detail screen. Every chain is built in the constructor and shares the
 * current id and latestPost through Ref holders.
 */
package kr.fenmenix.app.ui.userinfo;

import com.orhanobut.logger.Logger;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

import app.core.threading.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import kr.fenmenix.app.di.R;
import kr.fenmenix.app.t3.api.AccountApi;
import kr.fenmenix.app.t3.api.PostApi;
import kr.fenmenix.app.model.Post;
import kr.fenmenix.app.model.VoteState;
import kr.fenmenix.app.model.VoteToggleKt;
import kr.fenmenix.app.ui.events.UiEventType;
import kr.fenmenix.app.core.ui.BaseViewModel;

import org.jetbrains.annotations.NotNull;

public final class UserPostViewModel extends BaseViewModel {
    /**
     * The PostApi, despite its name; it is used both to fetch a post by id and to send votes.
     */
    private final PostApi mapUnlikeToFalse;
    /**
     * Ids from input().subscribe. The switchMap below drops an in-flight load as soon as a newer
     * id arrives.
     */
    private final PublishSubject<Integer> subscribePostIds;
    private final PublishSubject<UiEventType> likeClicks;
    private final PublishSubject<UiEventType> unlikeClicks;
    private final PublishSubject<UiEventType> itemClicks;
    /**
     * Output subjects are PublishSubjects, so observers receive only values emitted after they
     * subscribe; nothing is replayed.
     */
    private final PublishSubject<String> titleSubject;
    private final PublishSubject<String> tagsSubject;
    private final PublishSubject<String> nickNameSubject;
    private final PublishSubject<String> voteScoreSubject;
    private final PublishSubject<VoteState> voteStateSubject;
    private final PublishSubject<Pair<Integer, Integer>> commentCountSubject;
    private final PublishSubject<String> postThumbnailSubject;
    /**
     * Receives false from the combined click chain and true after each vote result or error.
     */
    private final PublishSubject<Boolean> enableVoteButtonsSubject;
    private final PublishSubject<Post> goDetailSubject;
    /**
     * Emits the string resource id R.string.plz_sign_in_for_vote whenever a vote result is
     * invalid.
     */
    private final PublishSubject<Integer> noSignInUserSubject;
    /**
     * Checked at the moment each vote request is built, so a sign-in or sign-out takes effect on
     * the next click.
     */
    private final AccountApi authProvider;

    public UserPostViewModel(@NotNull AccountApi authProvider,
                             @NotNull PostApi postRepository,
                             @NotNull SchedulerProvider schedulersProvider) {
        super(schedulersProvider);

        Intrinsics.checkNotNullParameter(authProvider, "authProvider");
        Intrinsics.checkNotNullParameter(postRepository, "postRepository");
        Intrinsics.checkNotNullParameter(schedulersProvider, "schedulersProvider");

        this.authProvider = authProvider;
        this.mapUnlikeToFalse = postRepository;

        PublishSubject<?> subscribePostIds = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(subscribePostIds, "create<Int>()");
        this.subscribePostIds = (PublishSubject) subscribePostIds;

        PublishSubject<?> likeClicks = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(likeClicks, "create<UiEventType>()");
        this.likeClicks = (PublishSubject) likeClicks;

        PublishSubject<?> unlikeClicks = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(unlikeClicks, "create<UiEventType>()");
        this.unlikeClicks = (PublishSubject) unlikeClicks;

        PublishSubject<?> itemClicks = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(itemClicks, "create<UiEventType>()");
        this.itemClicks = (PublishSubject) itemClicks;

        PublishSubject<?> titleSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(titleSubject, "create<String>()");
        this.titleSubject = (PublishSubject) titleSubject;

        PublishSubject<?> tagsSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(tagsSubject, "create<String>()");
        this.tagsSubject = (PublishSubject) tagsSubject;

        PublishSubject<?> nickNameSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(nickNameSubject, "create<String>()");
        this.nickNameSubject = (PublishSubject) nickNameSubject;

        PublishSubject<?> voteScoreSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(voteScoreSubject, "create<String>()");
        this.voteScoreSubject = (PublishSubject) voteScoreSubject;

        PublishSubject<?> voteStateSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(voteStateSubject, "create<VoteState>()");
        this.voteStateSubject = (PublishSubject) voteStateSubject;

        PublishSubject<?> commentCountSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(commentCountSubject, "create<Pair<Int, Int>>()");
        this.commentCountSubject = (PublishSubject) commentCountSubject;

        PublishSubject<?> postThumbnailSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(postThumbnailSubject, "create<String>()");
        this.postThumbnailSubject = (PublishSubject) postThumbnailSubject;

        PublishSubject<?> enableVoteButtonsSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(enableVoteButtonsSubject, "create<Boolean>()");
        this.enableVoteButtonsSubject = (PublishSubject) enableVoteButtonsSubject;

        PublishSubject<?> goDetailSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(goDetailSubject, "create<Post>()");
        this.goDetailSubject = (PublishSubject) goDetailSubject;

        PublishSubject<?> noSignInUserSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(noSignInUserSubject, "create<Int>()");
        this.noSignInUserSubject = (PublishSubject) noSignInUserSubject;

        // Passed to every singleUseCase call in this class; each value it receives re-enables the
        // vote buttons.
        PublishSubject error = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(error, "create<Throwable>()");
        // Holds the current post id, -1 until the first subscribe. PostLoader and PostRefresher
        // read it when they run, not when they are created.
        Ref.IntRef subscribePostId = new Ref.IntRef();
        subscribePostId.element = -1;
        // Latest reloaded or voted post. It stays null until the first forced reload completes, so earlier
        // likes and unlikes fall back to an empty post and item clicks are dropped.
        Ref.ObjectRef latestPost = new Ref.ObjectRef();

        // Every chain is added to the base class's composite rather than held in fields.
        CompositeDisposable disposables = this.getCompositeDisposable();
        Disposable[] subscriptions = new Disposable[5];
        // Both inputs start with false and every click maps to false, so this pushes false at
        // construction and on each vote click. Only vote results and failed requests push true.
        subscriptions[0] = Observable.combineLatest(this.likeClicks.map(UserPostViewModel::initialLike)
                        .startWith(false), this.unlikeClicks.map(UserPostViewModel::initialUnlike)
                        .startWith(false), UserPostViewModel::bothTrue)
                        .subscribe(this.enableVoteButtonsSubject::onNext, Logger::d);
        // Example: subscribe(7) stores 7, runs get(7, false) and binds the result without keeping
        // it. It then runs get(7, true), which stores and binds the fresh post. A new id during
        // either step cancels both steps for 7.
        subscriptions[1] = this.subscribePostIds.switchMap((id) -> Maybe.wrap(loadPostById(subscribePostId, this, error, id))
                .toObservable()
                .doOnNext((it) -> showPostOnLoad(this, it))
                .flatMapMaybe((it) -> (refreshPost(this, error, subscribePostId, it))))
                .subscribe((it) -> onPostLoaded(latestPost, this, it), Logger::d);
        // Each like click votes against latestPost as it is when the request runs. A valid result
        // becomes latestPost and is bound, then the result is reduced to isValid().
        subscriptions[2] = this.likeClicks.flatMapMaybe((it) -> (requestLike(this, error, latestPost, it)))
                .doOnNext((it) -> onVoteResult(latestPost, this, it))
                .map(UserPostViewModel::isPostValidForLike)
                .subscribe((it) -> onLikeResult(this, it), Logger::d);
        // Mirrors the like chain. Because flatMapMaybe runs concurrent requests side by side,
        // results from fast repeated clicks may arrive out of order.
        subscriptions[3] = this.unlikeClicks.flatMapMaybe((it) -> (requestUnlike(this, error, latestPost, it)))
                .doOnNext((it) -> onVoteResult(latestPost, this, it))
                .map(UserPostViewModel::isPostValid)
                .subscribe((it) -> onUnlikeResult(this, it), Logger::d);
        // Clicks made before the first forced reload finishes are dropped by onItemClick.
        subscriptions[4] = this.itemClicks.subscribe((it) -> onItemClick(latestPost, this, it), Logger::d);

        // Registered with the base class's composite, so disposing that composite ends all six
        // chains. A failed request re-enables the vote buttons.
        disposables.addAll(subscriptions);
        disposables.add(error.subscribe((it) -> this.enableVoteButtonsSubject.onNext(true), Logger::d));
    }

    /**
     * Each click maps to false; the event value is only null-checked.
     */
    private static final Boolean initialLike(UiEventType it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return false;
    }

    private static final Boolean initialUnlike(UiEventType it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return false;
    }

    /**
     * Always re-enables the vote buttons. A false result shows the sign-in prompt, which also
     * covers the empty post returned when no latestPost exists yet.
     */
    private static final void onUnlikeResult(UserPostViewModel viewModel, Boolean validation) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        viewModel.enableVoteButtonsSubject.onNext(true);
        // Boolean.valueOf returns the cached Boolean.FALSE instance, so this identity check
        // matches every false result.
        if (Boolean.valueOf(validation) == Boolean.FALSE) {
            viewModel.noSignInUserSubject.onNext(R.string.plz_sign_in_for_vote);
        }
    }

    /**
     * Emits the stored post for navigation, or does nothing when no post has been stored yet.
     */
    private static final void onItemClick(Ref.ObjectRef latestPost, UserPostViewModel viewModel, UiEventType it) {
        Intrinsics.checkNotNullParameter(latestPost, "$latestPost");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Post post = (Post) latestPost.element;
        if (post != null) {
            viewModel.goDetailSubject.onNext(post);
        }
    }

    /**
     * Logical AND of the two click flags, which are false at the start and after every click.
     */
    private static final Boolean bothTrue(Boolean t1, Boolean t2) {
        Intrinsics.checkNotNullParameter(t1, "t1");
        Intrinsics.checkNotNullParameter(t2, "t2");
        return t1 && t2;
    }

    /**
     * Writes the id into the shared Ref before the loader is built, so this load and the later
     * refresh both read the new id.
     */
    private static final MaybeSource<Post> loadPostById(Ref.IntRef subscribePostId, UserPostViewModel viewModel, PublishSubject error, Integer it) {
        Intrinsics.checkNotNullParameter(subscribePostId, "$subscribePostId");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(error, "$error");
        Intrinsics.checkNotNullParameter(it, "it");
        subscribePostId.element = it.intValue();
        return (MaybeSource<Post>) viewModel.singleUseCase(new PostLoader(subscribePostId, viewModel), error);
    }

    /**
     * Binds the unforced result for a quick first display but does not make it latestPost.
     */
    private static final void showPostOnLoad(UserPostViewModel viewModel, Post it) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        viewModel.bindPost(it);
    }

    /**
     * The loaded post is ignored; the refresh reads the id again from the Ref and passes true to
     * get.
     */
    private static final MaybeSource<Post> refreshPost(UserPostViewModel viewModel, PublishSubject error, Ref.IntRef subscribePostId, Post it) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(error, "$error");
        Intrinsics.checkNotNullParameter(subscribePostId, "$subscribePostId");
        Intrinsics.checkNotNullParameter(it, "it");
        return (MaybeSource<Post>) viewModel.singleUseCase(new PostRefresher( subscribePostId, viewModel), error);
    }

    /**
     * Only the reloaded post, or a post returned by a vote, becomes latestPost, which likes,
     * unlikes and item clicks act on.
     */
    private static final void onPostLoaded(Ref.ObjectRef latestPost, UserPostViewModel viewModel, Post it) {
        Intrinsics.checkNotNullParameter(latestPost, "$latestPost");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        latestPost.element = it;
        Post post = it;
        Intrinsics.checkNotNullExpressionValue(post, "it");
        viewModel.bindPost(post);
    }

    /**
     * A valid post returned by a vote becomes latestPost and is bound.
     */
    private static void onVoteResult(Ref.ObjectRef latestPost, UserPostViewModel viewModel, Post it) {
        // An invalid result leaves latestPost and the bound fields unchanged; only the later map
        // reports it.
        if (it.isValid()) {
            onPostLoaded(latestPost, viewModel, it);
        }
    }

    /**
     * The request reads latestPost when it runs, so it votes on whichever post was stored most
     * recently.
     */
    private static final MaybeSource<Post> requestLike(UserPostViewModel viewModel, PublishSubject error, Ref.ObjectRef latestPost, UiEventType it) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(error, "$error");
        Intrinsics.checkNotNullParameter(latestPost, "$latestPost");
        Intrinsics.checkNotNullParameter(it, "it");
        return (MaybeSource<Post>) viewModel.singleUseCase(new LikeRequest(viewModel, latestPost), error);
    }

    private static final MaybeSource<Post> requestUnlike(UserPostViewModel viewModel, PublishSubject error, Ref.ObjectRef latestPost, UiEventType it) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(error, "$error");
        Intrinsics.checkNotNullParameter(latestPost, "$latestPost");
        Intrinsics.checkNotNullParameter(it, "it");
        return (MaybeSource<Post>) viewModel.singleUseCase(new UnlikeRequest(viewModel, latestPost), error);
    }

    /**
     * Same rule as onUnlikeResult: the buttons are always re-enabled, and a false result shows the
     * sign-in prompt.
     */
    private static final void onLikeResult(UserPostViewModel viewModel, Boolean validation) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        viewModel.enableVoteButtonsSubject.onNext(true);
        if (Boolean.valueOf(validation) == Boolean.FALSE) {
            viewModel.noSignInUserSubject.onNext(R.string.plz_sign_in_for_vote);
        }
    }

    /**
     * Reduces an unlike result to its isValid() flag for onUnlikeResult.
     */
    private static final Boolean isPostValid(Post it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.isValid();
    }

    /**
     * Reduces a like result to its isValid() flag for onLikeResult.
     */
    private static final Boolean isPostValidForLike(Post it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.isValid();
    }

    /**
     * Pushes five fields in a fixed order; the nickname and comment-count subjects are not fed
     * here.
     */
    private final void bindPost(Post post) {
        this.titleSubject.onNext(post.getTitle());
        this.tagsSubject.onNext(post.getTags());
        this.postThumbnailSubject.onNext(post.getThumbnailUrl());
        // The score is turned into text here, so a score of 12 reaches observers as "12".
        this.voteScoreSubject.onNext(String.valueOf(post.getVoteScore()));
        this.voteStateSubject.onNext(post.getVoteState());
    }

    @NotNull
    @Override
    public UserListInput input() {
        return new UserListInput() {
            public void subscribe(int postId) {
                UserPostViewModel.this.subscribePostIds.onNext(postId);
            }

            public void clickLikePost() {
                UserPostViewModel.this.likeClicks.onNext(UiEventType.CLICK);
            }

            public void clickUnlikePost() {
                UserPostViewModel.this.unlikeClicks.onNext(UiEventType.CLICK);
            }

            public void clickItem() {
                UserPostViewModel.this.itemClicks.onNext(UiEventType.CLICK);
            }
        };
    }

    @NotNull
    @Override
    public UserPostItemOutputs output() {
        return new UserPostItemOutputs() {
            @NotNull
            public Observable<String> postThumbnail() {
                return (Observable)UserPostViewModel.this.postThumbnailSubject;
            }

            @NotNull
            public PublishSubject<String> title() {
                return UserPostViewModel.this.titleSubject;
            }

            @NotNull
            public PublishSubject<String> tags() {
                return UserPostViewModel.this.tagsSubject;
            }

            @NotNull
            public PublishSubject<String> voteScore() {
                return UserPostViewModel.this.voteScoreSubject;
            }

            @NotNull
            public PublishSubject<VoteState> voteState() {
                return UserPostViewModel.this.voteStateSubject;
            }

            @NotNull
            public Observable<String> nickName() {
                return (Observable)UserPostViewModel.this.nickNameSubject;
            }

            @NotNull
            public Observable<Pair<Integer, Integer>> commentCount() {
                return UserPostViewModel.this.commentCountSubject;
            }

            @NotNull
            public Observable<Boolean> enableVoteButtons() {
                return UserPostViewModel.this.enableVoteButtonsSubject;
            }

            @NotNull
            public Observable<Post> goDetailActivity() {
                return UserPostViewModel.this.goDetailSubject;
            }

            @NotNull
            public Observable<Integer> noSignInUser() {
                return UserPostViewModel.this.noSignInUserSubject;
            }
        };
    }

    // Loads the subscribed post from the cache.
    private static final class PostLoader extends Lambda<Single<Post>> implements Function0<Single<Post>> {
        private final Ref.IntRef subscribePostId;
        private final UserPostViewModel viewModel;

        PostLoader(Ref.IntRef subscribePostId, UserPostViewModel viewModel) {
            super(0);
            this.subscribePostId = subscribePostId;
            this.viewModel = viewModel;
        }

        @Override
        public final Single<Post> invoke() {
            // Passes false as the second argument, the unforced fetch, for the id stored at call
            // time.
            return viewModel.mapUnlikeToFalse.get(subscribePostId.element, false);
        }
    }

    // Reloads the subscribed post, bypassing the cache.
    private static final class PostRefresher extends Lambda<Single<Post>> implements Function0<Single<Post>> {
        private final Ref.IntRef subscribePostId;
        private final UserPostViewModel viewModel;

        PostRefresher(Ref.IntRef subscribePostId, UserPostViewModel viewModel) {
            super(0);
            this.subscribePostId = subscribePostId;
            this.viewModel = viewModel;
        }

        @Override
        public final Single<Post> invoke() {
            // Same id lookup as PostLoader but passes true, which forces a fresh fetch.
            return viewModel.mapUnlikeToFalse.get(subscribePostId.element, true);
        }
    }

    // Toggles a like on the latest post; yields an empty post when there is none or the user is signed out.
    private static final class LikeRequest extends Lambda<Single<Post>> implements Function0<Single<Post>> {
        private final UserPostViewModel viewModel;
        private final Ref.ObjectRef latestPost;

        LikeRequest(UserPostViewModel viewModel, Ref.ObjectRef latestPost) {
            super(0);
            this.viewModel = viewModel;
            this.latestPost = latestPost;
        }

        @Override
        public final Single<Post> invoke() {
            Post post = (Post) latestPost.element;
            Single<Post> single = null;
            if (post != null) {
                // Sign-in is checked only when a post exists; both a missing post and a signed-out
                // user fall through to the empty-post result.
                if (viewModel.authProvider.isSignInUser()) {
                    // The vote state to send is computed from the post's current state and LIKE by
                    // VoteToggleKt.toggle.
                    single = viewModel.mapUnlikeToFalse.vote(post.getId(), VoteToggleKt.toggle(post.getVoteState(), VoteState.LIKE));
                }
            }
            if (single == null) {
                // The empty post's isValid() result decides whether the sign-in prompt appears,
                // because no request is made in this case.
                single = Single.just(Post.Companion.empty());
                Intrinsics.checkNotNullExpressionValue(single, "just(Post.empty())");
            }
            return single;
        }
    }

    // Toggles an unlike on the latest post; yields an empty post when there is none or the user is signed out.
    private static final class UnlikeRequest extends Lambda<Single<Post>> implements Function0<Single<Post>> {
        private final UserPostViewModel viewModel;
        private final Ref.ObjectRef latestPost;

        UnlikeRequest(UserPostViewModel viewModel, Ref.ObjectRef latestPost) {
            super(0);
            this.viewModel = viewModel;
            this.latestPost = latestPost;
        }

        @Override
        public final Single<Post> invoke() {
            Post post = (Post) latestPost.element;
            Single<Post> single = null;
            if (post != null) {
                if (viewModel.authProvider.isSignInUser()) {
                    // Same as the like request, but toggles against UNLIKE.
                    single = viewModel.mapUnlikeToFalse.vote(post.getId(), VoteToggleKt.toggle(post.getVoteState(), VoteState.UNLIKE));
                }
            }
            if (single == null) {
                // Used when there is no post or no signed-in user, so no network call is made.
                single = Single.just(Post.Companion.empty());
                Intrinsics.checkNotNullExpressionValue(single, "just(Post.empty())");
            }
            return single;
        }
    }

}
