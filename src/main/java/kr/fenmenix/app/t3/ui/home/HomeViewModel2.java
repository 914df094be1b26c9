package kr.fenmenix.app.t3.ui.home;

import android.content.Context;
import android.text.Spannable;

import c.h.a.f_2;

import e.a.b0;
import e.a.g1.b_2;
import e.a.k0;

import app.core.threading.a_2;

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
import kr.fenmenix.app.t3.event.Parameter;
import kr.fenmenix.app.core.ui.BaseViewModel;

/**
 * Backs one post item. It loads the post by id and exposes its title, nickname, score and comment
 * count. It also handles like, unlike and open clicks. A vote is only sent when a post has loaded
 * and the user is signed in.
 */
public final class HomeViewModel2 extends BaseViewModel {

    private final AccountApi authProvider;
    private final PostApi postRepository;

    private final b_2<Integer> postIdSubject;
    private final b_2<Parameter> likeClickSubject;
    private final b_2<Parameter> unlikeClickSubject;
    private final b_2<Parameter> itemClickSubject;

    private final b_2<String> titleSubject;
    private final b_2<Spannable> nicknameSubject;
    private final b_2<String> voteScoreSubject;
    private final b_2<Pair<Integer, Integer>> commentCountSubject;
    private final b_2<Boolean> voteEnabledSubject;
    private final b_2<Post> goDetailSubject;
    private final b_2<Integer> noSignInSubject;

    public HomeViewModel2(Context context,
                          AccountApi authProvider,
                          PostApi postRepository,
                          a_2 schedulers) {
        super(schedulers);

        this.authProvider = authProvider;
        this.postRepository = postRepository;

        postIdSubject = b_2.create();

        likeClickSubject = b_2.create();
        unlikeClickSubject = b_2.create();
        itemClickSubject = b_2.create();

        titleSubject = b_2.create();
        nicknameSubject = b_2.create();
        voteScoreSubject = b_2.create();
        commentCountSubject = b_2.create();
        voteEnabledSubject = b_2.create();
        goDetailSubject = b_2.create();
        noSignInSubject = b_2.create();

        b_2<Throwable> errorSubject = b_2.create();
        // Holds the last loaded post. Vote and item clicks read it, so while it is null they fall
        // back or do nothing.
        Ref.ObjectRef<Post> latestPost = new Ref.ObjectRef<>();

        getCompositeDisposable().addAll(
                b0.combineLatest(
                            likeClickSubject.map(it -> false).startWith(false),
                            unlikeClickSubject.map(it -> false).startWith(false),
                            (l, u) -> l && u
                        )
                        .subscribe(voteEnabledSubject::onNext, f_2::d),

                postIdSubject
                        .flatMap(it -> observableUseCase(
                                new Function0<b0<Post>>() {
                                    @Override
                                    public b0<Post> invoke() {
                                        // Each new id starts another subscription, and earlier
                                        // ones stay active, because flatMap does not cancel them.
                                        return postRepository.subscribe(it);
                                    }
                                },
                                errorSubject
                        ))
                        .subscribe(it -> {
                            // Stored before the emits, so a click handled right after sees this
                            // post.
                            latestPost.element = it;

                            titleSubject.onNext(it.getTitle());
                            nicknameSubject.onNext(ContextExtensionsKt.getNicknameString(context, it.getUser().getNickname(), it.getUser().getDeleted()));
                            voteScoreSubject.onNext(String.valueOf(it.getVoteScore()));
                            // Pair of format resource and count for the view to format, e.g.
                            // (comment_count_fmt, 3).
                            commentCountSubject.onNext(TuplesKt.to(R.string.comment_count_fmt, it.getCommentCount()));
                            // Re-enables voting whenever fresh post data arrives.
                            voteEnabledSubject.onNext(true);
                        }, f_2::d),

                likeClickSubject
                        .flatMapMaybe(it -> singleUseCase(
                                new Function0<k0<Post>>() {
                                    @Override
                                    public k0<Post> invoke() {
                                        // Read at click time rather than at subscribe time, so the
                                        // vote targets the newest loaded post.
                                        Post post = latestPost.element;
                                        // The state sent is what VoteToggleKt.toggle derives from
                                        // the current state and LIKE.
                                        k0<Post> vote = post != null
                                                ? (authProvider.isSignInUser()
                                                    ? postRepository.vote(post.getId(), VoteToggleKt.toggle(post.getVoteState(), VoteState.LIKE))
                                                    : null)
                                                : null;
                                        // Without a post or a signed-in user, an empty post marks the vote as not done
                                        return vote != null ? vote : k0.just(Post.Companion.empty());
                                    }
                                },
                                errorSubject
                        ))
                        .map(it -> it.isValid())
                        .subscribe(it -> {
                            // Runs for every vote that completes, valid or not, so the buttons
                            // come back on either way.
                            voteEnabledSubject.onNext(true);
                            // An invalid result, such as the empty fallback post, turns into the
                            // sign-in prompt.
                            if(!it.booleanValue()) {
                                noSignInSubject.onNext(R.string.plz_sign_in_for_vote);
                            }
                        }, f_2::d),

                unlikeClickSubject
                        .flatMapMaybe(it -> singleUseCase(
                                new Function0<k0<Post>>() {
                                    @Override
                                    public k0<Post> invoke() {
                                        // Same flow as the like path, using UNLIKE.
                                        Post post = latestPost.element;
                                        k0<Post> vote = post != null
                                                ? (authProvider.isSignInUser()
                                                ? postRepository.vote(post.getId(), VoteToggleKt.toggle(post.getVoteState(), VoteState.UNLIKE))
                                                : null)
                                                : null;
                                        return vote != null ? vote : k0.just(Post.Companion.empty());
                                    }
                                },
                                errorSubject
                        ))
                        .map(it -> it.isValid())
                        .subscribe(it -> {
                            voteEnabledSubject.onNext(true);
                            if(!it.booleanValue()) {
                                noSignInSubject.onNext(R.string.plz_sign_in_for_vote);
                            }
                        }, f_2::d),

                itemClickSubject
                        .subscribe(it -> {
                            // Clicks before the first post loads are dropped.
                            Post post = latestPost.element;
                            if(post != null) {
                                goDetailSubject.onNext(post);
                            }
                        }, f_2::d)
        );
    }

    @Override
    public PostDetailInput input() {
        return new PostDetailInput() {
            public void subscribe(int postId) {
                // Each id emitted starts a load in the postIdSubject pipeline.
                postIdSubject.onNext(postId);
            }

            public void clickLikePost() {
                likeClickSubject.onNext(Parameter.CLICK);
            }

            public void clickUnlikePost() {
                unlikeClickSubject.onNext(Parameter.CLICK);
            }

            public void clickItem() {
                itemClickSubject.onNext(Parameter.CLICK);
            }
        };
    }

    @Override
    public PostDetailOutput output() {
        return new PostDetailOutput() {
            public b0<String> title() {
                return titleSubject;
            }

            public b0<Spannable> nickName() {
                return nicknameSubject;
            }

            public b0<String> voteScore() {
                return voteScoreSubject;
            }

            public b0<Pair<Integer, Integer>> commentCount() {
                return commentCountSubject;
            }

            // Emits true after each load and after each completed vote.
            public b0<Boolean> enableVoteButtons() {
                return voteEnabledSubject;
            }

            public b0<Post> goDetailActivity() {
                return goDetailSubject;
            }

            public b0<Integer> noSignInUser() {
                return noSignInSubject;
            }
        };
    }
}
