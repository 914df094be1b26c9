/*
 * Loads the top-ranked posts for a tag chosen through input() and publishes them, with an empty
 * flag, through output(). bindTagRanking pushes the tag into the single pipeline set up in the
 * constructor. That pipeline first emits five empty placeholder posts, then runs the ranking
 * request through singleUseCase, then emits the empty flag and the rows. switchMapMaybe keeps only
 * the newest tag's load.
 */
package kr.fenmenix.app.t3.ui.block;

import com.orhanobut.logger.Logger;

import app.core.threading.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;
import io.reactivex.MaybeSource;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.model.Post;
import kr.fenmenix.app.model.SortOrder;
import kr.fenmenix.app.t3.api.PostApi;
import kr.fenmenix.app.core.ui.BaseViewModel;

public final class TagRankingViewModel extends BaseViewModel {

    private final PublishSubject<String> extraSubject;

    private final PublishSubject<String> postTitleSubject;

    private final PublishSubject<String> tagSubject;

    /**
     * Receives, for each tag, first the five placeholders and then the loaded rows.
     */
    private final PublishSubject<List<Post>> tagRankingListSubject;

    /**
     * Emitted only alongside real results, never with the placeholders, so it changes once per
     * completed load.
     */
    private final PublishSubject<Boolean> showEmptySubject;

    private final PublishSubject<String> textSubject;

    public TagRankingViewModel(PostApi postRepository, SchedulerProvider schedulersProvider) {
        super(schedulersProvider);
        Intrinsics.checkNotNullParameter(postRepository, "postRepository");
        Intrinsics.checkNotNullParameter(schedulersProvider, "schedulersProvider");
        PublishSubject<String> tags = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(tags, "create<String>()");
        this.tagSubject = tags;
        PublishSubject<String> texts = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(texts, "create<String>()");
        this.textSubject = texts;
        PublishSubject<String> extras = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(extras, "create<String>()");
        this.extraSubject = extras;
        PublishSubject<List<Post>> rankingLists = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(rankingLists, "create<List<Post>>()");
        this.tagRankingListSubject = rankingLists;
        PublishSubject<Boolean> emptyStates = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(emptyStates, "create<Boolean>()");
        this.showEmptySubject = emptyStates;
        PublishSubject<String> postTitles = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(postTitles, "create<String>()");
        this.postTitleSubject = postTitles;
        // Shared error subject handed to singleUseCase with every ranking request.
        PublishSubject<Throwable> error = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(error, "create<Throwable>()");
        TagRankingViewModel viewModel = this;
        // The placeholders go out in doOnNext, before the request starts, so every new tag clears
        // the previous rows at once. Real rows replace them only when the load yields a result,
        // and a new tag drops the previous tag's load.
        getCompositeDisposable().addAll(tagSubject.doOnNext(s -> showPlaceholders(viewModel, s)).switchMapMaybe(s -> loadRankingPosts(viewModel, error, postRepository, s)).subscribe(events -> applyRankingResult(viewModel, events), Logger::d));
    }

    // Shows empty placeholder rows until the ranking result arrives.
    private static final void showPlaceholders(TagRankingViewModel viewModel, String it) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        // The count, 5, equals the page size asked for in loadRankingPosts; the empty flag is not
        // touched here, so it keeps its previous value until the load returns.
        viewModel.tagRankingListSubject.onNext(CollectionsKt.arrayListOf(new Post[]{Post.Companion.empty(), Post.Companion.empty(), Post.Companion.empty(), Post.Companion.empty(), Post.Companion.empty()}));
    }

    /**
     * Wraps the tag lookup as a no-argument function and passes it to singleUseCase with the
     * shared error subject; the returned Maybe feeds switchMapMaybe.
     */
    private static final MaybeSource<PagedResult<Post>> loadRankingPosts(TagRankingViewModel tagRankingViewModel, PublishSubject<Throwable> $error, PostApi $postRepository, String it) {
        Intrinsics.checkNotNullParameter(tagRankingViewModel, "tagRankingViewModel");
        Intrinsics.checkNotNullParameter($error, "$error");
        Intrinsics.checkNotNullParameter($postRepository, "$postRepository");
        Intrinsics.checkNotNullParameter(it, "it");
        final class RankingPostsLoader extends Lambda<Single<PagedResult<Post>>> implements kotlin.jvm.functions.Function0<Single<PagedResult<Post>>> {
            RankingPostsLoader() {
                super(0);
            }

            @Override
            public final Single<PagedResult<Post>> invoke() {
                PostApi postApi = $postRepository;
                String tag = it;
                Intrinsics.checkNotNullExpressionValue(tag, "it");
                // Asks for the tag's posts in SortOrder.Ranking, with null as the third argument
                // and 5 per page.
                return postApi.getsByTag(tag, SortOrder.Ranking, null, 5, true);
            }
        }
        return tagRankingViewModel.singleUseCase(new RankingPostsLoader(), $error);
    }

    /**
     * Emits the empty flag before the list, so a view subscribed to both sees the flag change
     * first; e.g. zero rows gives true, then an empty list that replaces the placeholders.
     */
    private static final void applyRankingResult(TagRankingViewModel tagRankingViewModel, PagedResult<Post> events) {
        Intrinsics.checkNotNullParameter(tagRankingViewModel, "tagRankingViewModel");
        tagRankingViewModel.showEmptySubject.onNext(events.getRows().isEmpty());
        tagRankingViewModel.tagRankingListSubject.onNext(events.getRows());
    }

    /**
     * Only bindTagRanking is declared by TagRankingInput; setTextInput and setExtraInput just
     * forward to their own subjects.
     */
    @Override
    public TagRankingInput input() {
        return new TagRankingInput() {
            public void setTextInput(String param) {
                Intrinsics.checkNotNullParameter(param, "param");
                TagRankingViewModel.this.textSubject.onNext(param);
            }

            @Override
            public void bindTagRanking(String param) {
                // A null tag throws here, before it can reach the subject and the pipeline.
                Intrinsics.checkNotNullParameter(param, "param");
                TagRankingViewModel.this.tagSubject.onNext(param);
            }

            public void setExtraInput(String param) {
                Intrinsics.checkNotNullParameter(param, "param");
                TagRankingViewModel.this.extraSubject.onNext(param);
            }
        };
    }

    /**
     * Returns the subjects themselves as observables; nothing is replayed, so subscribe before
     * binding a tag or the placeholders are missed.
     */
    @Override
    public TagRankingView output() {
        return new TagRankingView() {
            public Observable<String> postTitle() {
                return TagRankingViewModel.this.postTitleSubject;
            }

            @Override
            public Observable<Boolean> showEmptyView() {
                return TagRankingViewModel.this.showEmptySubject;
            }

            @Override
            public Observable<List<Post>> tagRankingList() {
                return TagRankingViewModel.this.tagRankingListSubject;
            }
        };
    }
}
