package kr.fenmenix.app.t3.ui.block;

import c.h.a.f_2;

import app.core.threading.SchedulerProvider;

import e.a.b0;
import e.a.g1.b_2;
import e.a.k0;
import e.a.y;

import java.util.List;

import kotlin.l0.t;
import kotlin.q0.d.u;
import kotlin.q0.d.w;

import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.model.Post;
import kr.fenmenix.app.model.SortOrder;
import kr.fenmenix.app.t3.api.PostApi;
import kr.fenmenix.app.core.ui.BaseViewModel;

/**
 * Block view model for a tag ranking. Each tag passed to bindTagRanking resets the list to five
 * placeholder posts, loads up to five ranked posts for that tag, then replaces the placeholders
 * with the real rows.
 */
public final class TagRankingViewModel extends BaseViewModel {

    private final b_2<String> extraSubject;

    private final b_2<String> postTitleSubject;

    private final b_2<String> tagSubject;

    private final b_2<List<Post>> tagRankingListSubject;

    private final b_2<Boolean> showEmptySubject;

    private final b_2<String> textSubject;

    public TagRankingViewModel(PostApi postRepository, SchedulerProvider schedulersProvider) {
        super(schedulersProvider);
        u.checkNotNullParameter(postRepository, "postRepository");
        u.checkNotNullParameter(schedulersProvider, "schedulersProvider");
        b_2<String> tags = b_2.create();
        u.checkNotNullExpressionValue(tags, "create<String>()");
        this.tagSubject = tags;
        b_2<String> texts = b_2.create();
        u.checkNotNullExpressionValue(texts, "create<String>()");
        this.textSubject = texts;
        b_2<String> extras = b_2.create();
        u.checkNotNullExpressionValue(extras, "create<String>()");
        this.extraSubject = extras;
        b_2<List<Post>> rankingLists = b_2.create();
        u.checkNotNullExpressionValue(rankingLists, "create<List<Post>>()");
        this.tagRankingListSubject = rankingLists;
        b_2<Boolean> emptyStates = b_2.create();
        u.checkNotNullExpressionValue(emptyStates, "create<Boolean>()");
        this.showEmptySubject = emptyStates;
        b_2<String> postTitles = b_2.create();
        u.checkNotNullExpressionValue(postTitles, "create<String>()");
        this.postTitleSubject = postTitles;
        // Every load in this view model hands failures to this one stream. No field holds it.
        b_2<Throwable> error = b_2.create();
        u.checkNotNullExpressionValue(error, "create<Throwable>()");
        TagRankingViewModel viewModel = this;
        // The placeholders go out in doOnNext, before the request starts, so every new tag clears
        // the previous rows at once. Real rows replace them only when the load yields a result.
        getCompositeDisposable().addAll(tagSubject.doOnNext(s -> showPlaceholders(viewModel, s)).flatMapMaybe(s -> loadRankingPosts(viewModel, error, postRepository, s)).subscribe(events -> applyRankingResult(viewModel, events), f_2::d));
    }

    // Shows empty placeholder rows until the ranking result arrives.
    private static final void showPlaceholders(TagRankingViewModel viewModel, String it) {
        u.checkNotNullParameter(viewModel, "this$0");
        // Five placeholders match the page size of 5 asked for in loadRankingPosts. Keep the two
        // in step, or the list will jump in length when the rows arrive.
        viewModel.tagRankingListSubject.onNext(t.arrayListOf(new Post[]{Post.Companion.empty(), Post.Companion.empty(), Post.Companion.empty(), Post.Companion.empty(), Post.Companion.empty()}));
    }

    /**
     * Wraps the ranking fetch in a loader and starts it through singleUseCase, passing $error
     * along with it.
     */
    private static final y<PagedResult<Post>> loadRankingPosts(TagRankingViewModel tagRankingViewModel, b_2<Throwable> $error, PostApi $postRepository, String it) {
        u.checkNotNullParameter(tagRankingViewModel, "this$0");
        u.checkNotNullParameter($error, "$error");
        u.checkNotNullParameter($postRepository, "$postRepository");
        u.checkNotNullParameter(it, "it");
        final class RankingPostsLoader extends w<k0<PagedResult<Post>>> implements kotlin.q0.c.a_2<k0<PagedResult<Post>>> {
            RankingPostsLoader() {
                super(0);
            }

            @Override
            public final k0<PagedResult<Post>> invoke() {
                PostApi postApi = $postRepository;
                String tag = it;
                u.checkNotNullExpressionValue(tag, "it");
                // Ranking order, page size 5. The null and true arguments are passed unchanged to
                // getsByTag.
                return postApi.getsByTag(tag, SortOrder.Ranking, null, 5, true);
            }
        }
        return tagRankingViewModel.singleUseCase(new RankingPostsLoader(), $error);
    }

    /**
     * The empty flag is sent before the rows. With no rows, showEmptyView gets true and the
     * placeholders are replaced by an empty list.
     */
    private static final void applyRankingResult(TagRankingViewModel tagRankingViewModel, PagedResult<Post> events) {
        u.checkNotNullParameter(tagRankingViewModel, "this$0");
        tagRankingViewModel.showEmptySubject.onNext(events.getRows().isEmpty());
        tagRankingViewModel.tagRankingListSubject.onNext(events.getRows());
    }

    @Override
    public TagRankingInput input() {
        return new TagRankingInput() {
            public void setTextInput(String param) {
                u.checkNotNullParameter(param, "param");
                TagRankingViewModel.this.textSubject.onNext(param);
            }

            @Override
            public void bindTagRanking(String param) {
                u.checkNotNullParameter(param, "param");
                // Repeats are not filtered out, so sending the same tag again fetches it again and
                // shows placeholders again.
                TagRankingViewModel.this.tagSubject.onNext(param);
            }

            public void setExtraInput(String param) {
                u.checkNotNullParameter(param, "param");
                TagRankingViewModel.this.extraSubject.onNext(param);
            }
        };
    }

    @Override
    public TagRankingView output() {
        return new TagRankingView() {
            public b0<String> postTitle() {
                return TagRankingViewModel.this.postTitleSubject;
            }

            @Override
            public b0<Boolean> showEmptyView() {
                return TagRankingViewModel.this.showEmptySubject;
            }

            @Override
            public b0<List<Post>> tagRankingList() {
                return TagRankingViewModel.this.tagRankingListSubject;
            }
        };
    }
}
