/*
 * Drives a post view from a stream of post ids: each id opens a subscription to postRepository,
 * and every post it emits is stored in latestPost and split into title, nickname, score,
 * comment-count and button-enabled outputs. Like, unlike and item clicks read latestPost, so they
 * act only after a post has arrived. Votes go through postRepository.vote only when authProvider
 * reports a signed-in user. Callers push events through input() and observe results through
 * output(), and every subscription is built once, in the constructor.
 */
package kr.fenmenix.app.t3.ui.home;

import android.content.Context;
import android.text.Spannable;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;

import app.core.threading.SchedulerProvider;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import kr.fenmenix.app.di.ContextExtensionsKt;
import kr.fenmenix.app.di.R;
import kr.fenmenix.app.model.Post;
import kr.fenmenix.app.model.VoteState;
import kr.fenmenix.app.model.VoteToggleKt;
import kr.fenmenix.app.t3.api.AccountApi;
import kr.fenmenix.app.t3.api.PostApi;
import kr.fenmenix.app.ui.events.UiEventType;
import kr.fenmenix.app.core.ui.BaseViewModel;

public final class HomeViewModel2 extends BaseViewModel {

    private final AccountApi authProvider;
    private final PostApi postRepository;

    /**
     * Input streams, fed only by the object that input() returns.
     */
    private final PublishSubject<Integer> postIdSubject;
    private final PublishSubject<UiEventType> likeClickSubject;
    private final PublishSubject<UiEventType> unlikeClickSubject;
    private final PublishSubject<UiEventType> itemClickSubject;

    /**
     * Output streams; a PublishSubject keeps no last value, so a view that subscribes after an
     * emission misses it.
     */
    private final PublishSubject<String> titleSubject;
    private final PublishSubject<Spannable> nicknameSubject;
    private final PublishSubject<String> voteScoreSubject;
    private final PublishSubject<Pair<Integer, Integer>> commentCountSubject;
    private final PublishSubject<Boolean> voteEnabledSubject;
    private final PublishSubject<Post> goDetailSubject;
    private final PublishSubject<Integer> noSignInSubject;

    public HomeViewModel2(Context context,
                          AccountApi authProvider,
                          PostApi postRepository,
                          SchedulerProvider schedulers) {
        super(schedulers);

        this.authProvider = authProvider;
        this.postRepository = postRepository;

        postIdSubject = PublishSubject.create();

        likeClickSubject = PublishSubject.create();
        unlikeClickSubject = PublishSubject.create();
        itemClickSubject = PublishSubject.create();

        titleSubject = PublishSubject.create();
        nicknameSubject = PublishSubject.create();
        voteScoreSubject = PublishSubject.create();
        commentCountSubject = PublishSubject.create();
        voteEnabledSubject = PublishSubject.create();
        goDetailSubject = PublishSubject.create();
        noSignInSubject = PublishSubject.create();

        PublishSubject<Throwable> errorSubject = PublishSubject.create();
        // Holds the most recent post from the subscription stream and is shared by the vote and
        // item-click handlers; it is null until the first post arrives and is not updated from
        // vote results.
        Ref.ObjectRef<Post> latestPost = new Ref.ObjectRef<>();

        // The first subscription disables the vote buttons: both click streams map to false and
        // start with false, so the combined value is always false, emitted once at subscription
        // and again on every like or unlike click; the vote handlers and each new post push true
        // again.
        getCompositeDisposable().addAll(
                Observable.combineLatest(
                            likeClickSubject.map(it -> false).startWith(false),
                            unlikeClickSubject.map(it -> false).startWith(false),
                            (l, u) -> l && u
                        )
                        .subscribe(voteEnabledSubject::onNext, Logger::d),

                postIdSubject
                        .switchMap(it -> observableUseCase(
                                new Function0<Observable<Post>>() {
                                    @Override
                                    public Observable<Post> invoke() {
                                        // Each new id starts another subscription, and switchMap
                                        // cancels the earlier one.
                                        return postRepository.subscribe(it);
                                    }
                                },
                                errorSubject
                        ))
                        .subscribe(it -> {
                            // Stored before the outputs go out, so any click handled from here on
                            // votes on or opens this post.
                            latestPost.element = it;

                            titleSubject.onNext(it.getTitle());
                            // The nickname becomes a Spannable built from the context, the user's
                            // nickname and the deleted flag.
                            nicknameSubject.onNext(ContextExtensionsKt.getNicknameString(context, it.getUser().getNickname(), it.getUser().getDeleted()));
                            // The score goes out as text, for example 12 becomes "12".
                            voteScoreSubject.onNext(String.valueOf(it.getVoteScore()));
                            // Sends the format string id with the raw count, for example
                            // (comment_count_fmt, 3), and leaves formatting to the view.
                            commentCountSubject.onNext(TuplesKt.to(R.string.comment_count_fmt, it.getCommentCount()));
                            // A fresh post re-enables the vote buttons, which also clears any
                            // disabled state left by an earlier click.
                            voteEnabledSubject.onNext(true);
                        }, Logger::d),

                likeClickSubject
                        .flatMapMaybe(it -> singleUseCase(
                                new Function0<Single<Post>>() {
                                    @Override
                                    public Single<Post> invoke() {
                                        // Read at click time, so the vote targets whichever post
                                        // arrived last.
                                        Post post = latestPost.element;
                                        // Votes with the state that VoteToggleKt.toggle derives
                                        // from the post's current vote state and LIKE; no request
                                        // is made when no post is loaded or the user is not signed
                                        // in.
                                        Single<Post> vote = post != null
                                                ? (authProvider.isSignInUser()
                                                    ? postRepository.vote(post.getId(), VoteToggleKt.toggle(post.getVoteState(), VoteState.LIKE))
                                                    : null)
                                                : null;
                                        // Without a post or a signed-in user, an empty post marks the vote as not done
                                        return vote != null ? vote : Single.just(Post.Companion.empty());
                                    }
                                },
                                errorSubject
                        ))
                        .map(it -> it.isValid())
                        .subscribe(it -> {
                            // Runs after each attempt and undoes the disable that the click
                            // triggered through the combined stream.
                            voteEnabledSubject.onNext(true);
                            // A result that fails isValid() sends the sign-in message id; both
                            // fallbacks return the same empty post, so they cannot be told apart
                            // here.
                            if(!it.booleanValue()) {
                                noSignInSubject.onNext(R.string.plz_sign_in_for_vote);
                            }
                        }, Logger::d),

                unlikeClickSubject
                        .flatMapMaybe(it -> singleUseCase(
                                new Function0<Single<Post>>() {
                                    @Override
                                    public Single<Post> invoke() {
                                        Post post = latestPost.element;
                                        // Same as the like path, but the toggle is computed
                                        // against UNLIKE.
                                        Single<Post> vote = post != null
                                                ? (authProvider.isSignInUser()
                                                ? postRepository.vote(post.getId(), VoteToggleKt.toggle(post.getVoteState(), VoteState.UNLIKE))
                                                : null)
                                                : null;
                                        return vote != null ? vote : Single.just(Post.Companion.empty());
                                    }
                                },
                                errorSubject
                        ))
                        .map(it -> it.isValid())
                        .subscribe(it -> {
                            // Same re-enable and sign-in check as in the like handler.
                            voteEnabledSubject.onNext(true);
                            if(!it.booleanValue()) {
                                noSignInSubject.onNext(R.string.plz_sign_in_for_vote);
                            }
                        }, Logger::d),

                itemClickSubject
                        .subscribe(it -> {
                            // Clicks that come before the first post arrives are dropped.
                            Post post = latestPost.element;
                            if(post != null) {
                                goDetailSubject.onNext(post);
                            }
                        }, Logger::d)
        );
    }

    @Override
    public PostDetailInput input() {
        // Each call returns a new object, but every instance pushes into the same subjects.
        return new PostDetailInput() {
            // Sending another id replaces the current post subscription.
            public void subscribe(int postId) {
                postIdSubject.onNext(postId);
            }

            // Disables the buttons at once through the combined stream, then starts a vote.
            public void clickLikePost() {
                likeClickSubject.onNext(UiEventType.CLICK);
            }

            public void clickUnlikePost() {
                unlikeClickSubject.onNext(UiEventType.CLICK);
            }

            public void clickItem() {
                itemClickSubject.onNext(UiEventType.CLICK);
            }
        };
    }

    @Override
    public PostDetailOutput output() {
        // Hands out the subjects themselves, typed as Observable.
        return new PostDetailOutput() {
            public Observable<String> title() {
                return titleSubject;
            }

            public Observable<Spannable> nickName() {
                return nicknameSubject;
            }

            public Observable<String> voteScore() {
                return voteScoreSubject;
            }

            // A pair of format string id and comment count.
            public Observable<Pair<Integer, Integer>> commentCount() {
                return commentCountSubject;
            }

            public Observable<Boolean> enableVoteButtons() {
                return voteEnabledSubject;
            }

            public Observable<Post> goDetailActivity() {
                return goDetailSubject;
            }

            // Emits a string resource id when a vote could not be made.
            public Observable<Integer> noSignInUser() {
                return noSignInSubject;
            }
        };
    }
}
