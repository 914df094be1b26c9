/*
 * Feeds a post list from two triggers. bindRecentPost shows five placeholder posts, then loads the
 * recent page. moreRecentPost raises the shared loading flag and loads 15 or 5 posts depending on
 * its flag. Both loads go through singleUseCase with a shared local error stream, whose subscriber
 * clears the loading flag. Successful results set the empty-view flag before replacing the rows.
 * Outputs are PublishSubjects, so observers must subscribe before triggering.
 */
package kr.fenmenix.app.t3.ui.block;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;
import io.reactivex.MaybeSource;

import app.core.threading.SchedulerProvider;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kr.fenmenix.app.t3.api.PostApi;
import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.model.Post;
import kr.fenmenix.app.ui.events.UiEventType;
import kr.fenmenix.app.core.ui.BaseViewModel;

public final class PostListViewModel extends BaseViewModel {
    private final PublishSubject<UiEventType> recentTriggerSubject;
    /**
     * Carries the moreRecentPost flag: true asks for 15 posts, false for 5.
     */
    private final PublishSubject<Boolean> moreTriggerSubject;
    private final PublishSubject<String> unusedStringSubject;
    /**
     * Both pipelines write here, so whichever result arrives last is the list observers last
     * received.
     */
    private final PublishSubject<List<Post>> postRowsSubject;
    private final PublishSubject<Boolean> emptyViewSubject;

    public PostListViewModel(
            PostApi postRepository,
            SchedulerProvider schedulersProvider
    ) {
        super(schedulersProvider);

        Intrinsics.checkNotNullParameter(postRepository, "postRepository");
        Intrinsics.checkNotNullParameter(schedulersProvider, "schedulersProvider");

        PublishSubject<UiEventType> create = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create, "create<UiEventType>()");
        this.recentTriggerSubject = create;

        PublishSubject<Boolean> create2 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create2, "create<Boolean>()");
        this.moreTriggerSubject = create2;

        PublishSubject<String> create3 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create3, "create<String>()");
        this.unusedStringSubject = create3;

        PublishSubject<List<Post>> create4 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create4, "create<List<Post>>()");
        this.postRowsSubject = create4;

        PublishSubject<Boolean> create5 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create5, "create<Boolean>()");
        this.emptyViewSubject = create5;

        // Shared by both loaders; every value it carries also resets the loading flag through
        // hideLoading.
        final PublishSubject<Throwable> errorStream = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(errorStream, "create<Throwable>()");

        // switchMapMaybe drops an unfinished load when the same trigger fires again. For example,
        // two quick moreRecentPost calls emit loading true twice but publish only the second
        // result, which then clears the flag.
        getCompositeDisposable().addAll(
                recentTriggerSubject.doOnNext(it -> publishRecentPosts(this, it)).switchMapMaybe(it -> loadRecentPosts(this, errorStream, postRepository, it)).subscribe(
                    it -> publishPostRows(this, it),
                    Logger::d
                ),
                this.moreTriggerSubject
                        .doOnNext(it -> showLoading(this, it))
                        .switchMapMaybe(it -> loadMorePosts(this, errorStream, postRepository, it))
                        .subscribe(
                            it -> publishMorePostRows(this, it),
                            Logger::d
                        ),
                errorStream.doOnNext(it -> hideLoading(this, it)).subscribe(Logger::d, Logger::d)
        );
    }

    /**
     * Emits five empty posts as placeholders before the request; the empty-view flag stays as it
     * was until the load returns.
     */
    private static final void publishRecentPosts(PostListViewModel postListViewModel, UiEventType uiEventType) {
        Intrinsics.checkNotNullParameter(postListViewModel, "postListViewModel");
        postListViewModel.postRowsSubject.onNext(CollectionsKt.arrayListOf(
                Post.Companion.empty(),
                Post.Companion.empty(),
                Post.Companion.empty(),
                Post.Companion.empty(),
                Post.Companion.empty()));
    }

    /**
     * Defers the recent-post request into a Function0 for singleUseCase, passing null, 5 and true
     * as given, together with the shared error stream.
     */
    private static final MaybeSource<PagedResult<Post>> loadRecentPosts(PostListViewModel postListViewModel, PublishSubject errorStream, PostApi postRepository, UiEventType uiEventType) {
        Intrinsics.checkNotNullParameter(postListViewModel, "postListViewModel");
        Intrinsics.checkNotNullParameter(errorStream, "$error");
        Intrinsics.checkNotNullParameter(postRepository, "$postRepository");
        Intrinsics.checkNotNullParameter(uiEventType, "it");
        final class RecentPostsLoader extends Lambda<Single<PagedResult<Post>>>
                implements kotlin.jvm.functions.Function0<Single<PagedResult<Post>>> {
            RecentPostsLoader() {
                super(0);
            }

            @Override // kotlin.jvm.functions.Function0
            public final Single<PagedResult<Post>> invoke() {
                return postRepository.gets(null, 5, true);
            }
        }
        return postListViewModel.singleUseCase(new RecentPostsLoader(), errorStream);
    }

    /**
     * Emits the empty flag first, then the rows; an empty page gives true and then an empty list.
     * The loading flag is not touched, since this path never raises it.
     */
    private static final void publishPostRows(PostListViewModel postListViewModel, PagedResult pagedResult) {
        Intrinsics.checkNotNullParameter(postListViewModel, "postListViewModel");
        postListViewModel.emptyViewSubject.onNext(pagedResult.getRows().isEmpty());
        postListViewModel.postRowsSubject.onNext(pagedResult.getRows());
    }

    /**
     * Raises the base class's loading flag on every more request, whatever the flag value.
     */
    private static final void showLoading(PostListViewModel postListViewModel, Boolean bool) {
        Intrinsics.checkNotNullParameter(postListViewModel, "postListViewModel");
        postListViewModel.getLoadingSubject().onNext(Boolean.TRUE);
    }

    /**
     * For example, moreRecentPost(true) requests gets(null, 15, true) and moreRecentPost(false)
     * requests gets(null, 5, true).
     */
    private static final MaybeSource<PagedResult<Post>> loadMorePosts(PostListViewModel postListViewModel, PublishSubject errorStream, PostApi postRepository, Boolean bool) {
        Intrinsics.checkNotNullParameter(postListViewModel, "postListViewModel");
        Intrinsics.checkNotNullParameter(errorStream, "$error");
        Intrinsics.checkNotNullParameter(postRepository, "$postRepository");
        Intrinsics.checkNotNullParameter(bool, "it");
        final class MorePostsLoader extends Lambda<Single<PagedResult<Post>>>
                implements kotlin.jvm.functions.Function0<Single<PagedResult<Post>>> {
            MorePostsLoader() {
                super(0);
            }

            @Override // kotlin.jvm.functions.Function0
            public final Single<PagedResult<Post>> invoke() {
                PostApi postApi = postRepository;
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                return postApi.gets(null, bool.booleanValue() ? 15 : 5, true);
            }
        }
        return postListViewModel.singleUseCase(new MorePostsLoader(), errorStream);
    }

    /**
     * Clears the loading flag first, then emits the empty flag and the rows in that order.
     */
    private static final void publishMorePostRows(PostListViewModel postListViewModel, PagedResult pagedResult) {
        Intrinsics.checkNotNullParameter(postListViewModel, "postListViewModel");
        postListViewModel.getLoadingSubject().onNext(Boolean.FALSE);
        postListViewModel.emptyViewSubject.onNext(pagedResult.getRows().isEmpty());
        postListViewModel.postRowsSubject.onNext(pagedResult.getRows());
    }

    /**
     * Clears loading for any value on the shared error stream, whichever loader reported it.
     */
    private static final void hideLoading(PostListViewModel postListViewModel, Throwable th) {
        Intrinsics.checkNotNullParameter(postListViewModel, "postListViewModel");
        postListViewModel.getLoadingSubject().onNext(Boolean.FALSE);
    }

    /**
     * bindRecentPost and moreRecentPost start the two pipelines; unusedString throws on null, then
     * emits to its own subject.
     */
    public RecentPostListener input() {
        return new RecentPostListener() {

            @Override // kr.fenmenix.app.t3.ui.block.RecentPostListener
            public void bindRecentPost() {
                PostListViewModel.this.recentTriggerSubject.onNext(UiEventType.EVENT);
            }

            public void unusedString(String value) {
                Intrinsics.checkNotNullParameter(value, "param");
                PostListViewModel.this.unusedStringSubject.onNext(value);
            }

            @Override // kr.fenmenix.app.t3.ui.block.RecentPostListener
            public void moreRecentPost(boolean more) {
                PostListViewModel.this.moreTriggerSubject.onNext(more);
            }
        };
    }

    /**
     * New wrapper per call over the same shared subjects.
     */
    public PostListOutput output() {
        return new PostListOutput() {
            @Override
            public Observable<List<Post>> postList() {
                return PostListViewModel.this.postRowsSubject;
            }

            @Override
            public Observable<Boolean> showEmptyView() {
                return PostListViewModel.this.emptyViewSubject;
            }
        };
    }
}
