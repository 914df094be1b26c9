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

import kr.fenmenix.app.t3.api.PostApi;
import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.model.Post;
import kr.fenmenix.app.ui.events.UiEventType;
import kr.fenmenix.app.core.ui.BaseViewModel;

/**
 * Loads recent posts in two ways. A bind request fetches 5 rows. A more request fetches 15 when
 * its flag is true and 5 when it is false. Before fetching, a bind request publishes placeholder
 * rows and a more request raises the loading flag.
 */
public final class PostListViewModel extends BaseViewModel {
    private final b_2<UiEventType> recentTriggerSubject;
    private final b_2<Boolean> moreTriggerSubject;
    private final b_2<String> unusedStringSubject;
    private final b_2<List<Post>> postRowsSubject;
    private final b_2<Boolean> emptyViewSubject;

    public PostListViewModel(
            PostApi postRepository,
            a_2 schedulersProvider
    ) {
        super(schedulersProvider);

        u.checkNotNullParameter(postRepository, "postRepository");
        u.checkNotNullParameter(schedulersProvider, "schedulersProvider");

        b_2<UiEventType> create = b_2.create();
        u.checkNotNullExpressionValue(create, "create<Parameter>()");
        this.recentTriggerSubject = create;

        b_2<Boolean> create2 = b_2.create();
        u.checkNotNullExpressionValue(create2, "create<Boolean>()");
        this.moreTriggerSubject = create2;

        b_2<String> create3 = b_2.create();
        u.checkNotNullExpressionValue(create3, "create<String>()");
        this.unusedStringSubject = create3;

        b_2<List<Post>> create4 = b_2.create();
        u.checkNotNullExpressionValue(create4, "create<List<Post>>()");
        this.postRowsSubject = create4;

        b_2<Boolean> create5 = b_2.create();
        u.checkNotNullExpressionValue(create5, "create<Boolean>()");
        this.emptyViewSubject = create5;

        // Error sink handed to every load. Anything it emits clears the loading flag.
        final b_2<Throwable> errorStream = b_2.create();
        u.checkNotNullExpressionValue(errorStream, "create<Throwable>()");

        // For each bind request, placeholders go out first in doOnNext, and the fetched rows
        // replace them when the load delivers a result.
        getCompositeDisposable().addAll(
                recentTriggerSubject.doOnNext(it -> publishRecentPosts(this, it)).flatMapMaybe(it -> loadRecentPosts(this, errorStream, postRepository, it)).subscribe(
                    it -> publishPostRows(this, it),
                    f_2::d
                ),
                this.moreTriggerSubject
                        .doOnNext(it -> showLoading(this, it))
                        .flatMapMaybe(it -> loadMorePosts(this, errorStream, postRepository, it))
                        .subscribe(
                            it -> publishMorePostRows(this, it),
                            f_2::d
                        ),
                errorStream.doOnNext(it -> hideLoading(this, it)).subscribe(f_2::d, f_2::d)
        );
    }

    /**
     * Publishes five empty posts as placeholders. Five matches the number the recent load asks
     * for, so the list keeps its size while loading.
     */
    private static final void publishRecentPosts(PostListViewModel postListViewModel, UiEventType uiEventType) {
        u.checkNotNullParameter(postListViewModel, "this$0");
        postListViewModel.postRowsSubject.onNext(t.arrayListOf(
                Post.Companion.empty(),
                Post.Companion.empty(),
                Post.Companion.empty(),
                Post.Companion.empty(),
                Post.Companion.empty()));
    }

    /**
     * Fetches the first 5 posts. The incoming event value is not used.
     */
    private static final y<PagedResult<Post>> loadRecentPosts(PostListViewModel postListViewModel, b_2 errorStream, PostApi postRepository, UiEventType uiEventType) {
        u.checkNotNullParameter(postListViewModel, "this$0");
        u.checkNotNullParameter(errorStream, "$error");
        u.checkNotNullParameter(postRepository, "$postRepository");
        u.checkNotNullParameter(uiEventType, "it");
        final class RecentPostsLoader extends w<k0<PagedResult<Post>>>
                implements kotlin.q0.c.a_2<k0<PagedResult<Post>>> {
            RecentPostsLoader() {
                super(0);
            }

            @Override // kotlin.q0.c.a_2
            public final k0<PagedResult<Post>> invoke() {
                return postRepository.gets(null, 5, true);
            }
        }
        return postListViewModel.singleUseCase(new RecentPostsLoader(), errorStream);
    }

    /**
     * Publishes the empty flag before the rows. An empty result replaces the placeholders with an
     * empty list and turns on the empty view.
     */
    private static final void publishPostRows(PostListViewModel postListViewModel, PagedResult pagedResult) {
        u.checkNotNullParameter(postListViewModel, "this$0");
        postListViewModel.emptyViewSubject.onNext(pagedResult.getRows().isEmpty());
        postListViewModel.postRowsSubject.onNext(pagedResult.getRows());
    }

    /**
     * Raises loading on every more request, whatever its flag value.
     */
    private static final void showLoading(PostListViewModel postListViewModel, Boolean bool) {
        u.checkNotNullParameter(postListViewModel, "this$0");
        postListViewModel.getLoadingSubject().onNext(Boolean.TRUE);
    }

    /**
     * true asks for 15 posts and false asks for 5. Each call passes the same null first argument,
     * and the result replaces the current rows instead of adding to them.
     */
    private static final y<PagedResult<Post>> loadMorePosts(PostListViewModel postListViewModel, b_2 errorStream, PostApi postRepository, Boolean bool) {
        u.checkNotNullParameter(postListViewModel, "this$0");
        u.checkNotNullParameter(errorStream, "$error");
        u.checkNotNullParameter(postRepository, "$postRepository");
        u.checkNotNullParameter(bool, "it");
        final class MorePostsLoader extends w<k0<PagedResult<Post>>>
                implements kotlin.q0.c.a_2<k0<PagedResult<Post>>> {
            MorePostsLoader() {
                super(0);
            }

            @Override // kotlin.q0.c.a_2
            public final k0<PagedResult<Post>> invoke() {
                PostApi postApi = postRepository;
                u.checkNotNullExpressionValue(bool, "it");
                return postApi.gets(null, bool.booleanValue() ? 15 : 5, true);
            }
        }
        return postListViewModel.singleUseCase(new MorePostsLoader(), errorStream);
    }

    /**
     * Clears loading first. After that it keeps the same order as the first load: empty flag, then
     * rows.
     */
    private static final void publishMorePostRows(PostListViewModel postListViewModel, PagedResult pagedResult) {
        u.checkNotNullParameter(postListViewModel, "this$0");
        postListViewModel.getLoadingSubject().onNext(Boolean.FALSE);
        postListViewModel.emptyViewSubject.onNext(pagedResult.getRows().isEmpty());
        postListViewModel.postRowsSubject.onNext(pagedResult.getRows());
    }

    /**
     * Any emission on the error stream clears loading, so loading does not stay set after an error
     * is pushed there.
     */
    private static final void hideLoading(PostListViewModel postListViewModel, Throwable th) {
        u.checkNotNullParameter(postListViewModel, "this$0");
        postListViewModel.getLoadingSubject().onNext(Boolean.FALSE);
    }

    /**
     * Each call returns a new listener over the same subjects. bindRecentPost emits a fixed event,
     * so every call fetches again.
     */
    public RecentPostListener input() {
        return new RecentPostListener() {

            @Override // kr.fenmenix.app.t3.ui.block.RecentPostListener
            public void bindRecentPost() {
                PostListViewModel.this.recentTriggerSubject.onNext(UiEventType.EVENT);
            }

            public void unusedString(String value) {
                u.checkNotNullParameter(value, "param");
                PostListViewModel.this.unusedStringSubject.onNext(value);
            }

            @Override // kr.fenmenix.app.t3.ui.block.RecentPostListener
            public void moreRecentPost(boolean more) {
                PostListViewModel.this.moreTriggerSubject.onNext(more);
            }
        };
    }

    /**
     * Both outputs are the subjects themselves. On each load the empty flag arrives before the
     * rows.
     */
    public PostListOutput output() {
        return new PostListOutput() {
            @Override
            public b0<List<Post>> postList() {
                return PostListViewModel.this.postRowsSubject;
            }

            public b0<Boolean> showEmptyView() {
                return PostListViewModel.this.emptyViewSubject;
            }
        };
    }
}
