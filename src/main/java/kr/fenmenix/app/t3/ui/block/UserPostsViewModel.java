/*
 * Loads a user's posts, six per request, for an id pushed through input() and publishes the list
 * and an empty flag through output(). bindPost feeds the id into the single constructor pipeline.
 * That pipeline records the id, emits six empty placeholders, runs the request through
 * singleUseCase, and keeps a result only if its id is still the latest recorded. Loads overlap
 * through flatMapMaybe, so that filter is what stops an older user's late response from replacing
 * a newer user's list.
 */
package kr.fenmenix.app.t3.ui.block;

import com.orhanobut.logger.Logger;

import app.core.threading.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.model.Post;
import kr.fenmenix.app.t3.api.PostApi;
import kr.fenmenix.app.core.ui.BaseViewModel;

public final class UserPostsViewModel extends BaseViewModel {

    private final PublishSubject<String> extraSubject;

    /**
     * Receives, for each id, first the six placeholders and then the loaded rows.
     */
    private final PublishSubject<List<Post>> postListSubject;

    private final PublishSubject<String> postTitleSubject;

    private final PublishSubject<Boolean> showEmptySubject;

    /**
     * Fed by bindPost with a user id; each value starts a new load.
     */
    private final PublishSubject<Integer> userIdSubject;

    private final PublishSubject<String> textSubject;

    public UserPostsViewModel(PostApi postRepository, SchedulerProvider schedulersProvider) {
        super(schedulersProvider);
        Intrinsics.checkNotNullParameter(postRepository, "postRepository");
        Intrinsics.checkNotNullParameter(schedulersProvider, "schedulersProvider");
        PublishSubject<Integer> userIds = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(userIds, "create<Int>()");
        this.userIdSubject = userIds;
        PublishSubject<String> texts = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(texts, "create<String>()");
        this.textSubject = texts;
        PublishSubject<String> extras = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(extras, "create<String>()");
        this.extraSubject = extras;
        PublishSubject<List<Post>> postLists = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(postLists, "create<List<Post>>()");
        this.postListSubject = postLists;
        PublishSubject<Boolean> emptyStates = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(emptyStates, "create<Boolean>()");
        this.showEmptySubject = emptyStates;
        PublishSubject<String> postTitles = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(postTitles, "create<String>()");
        this.postTitleSubject = postTitles;
        PublishSubject<Throwable> error = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(error, "create<Throwable>()");
        // Latest id from bindPost, -1 before the first; written in doOnNext before the load and
        // read by the filter when a result arrives.
        final kotlin.jvm.internal.Ref.IntRef latestUserId = new kotlin.jvm.internal.Ref.IntRef();
        latestUserId.element = -1;
        UserPostsViewModel viewModel = this;
        // Example: bindPost(1) then bindPost(2); if user 1's posts arrive after the second call,
        // latestUserId is 2 and they are dropped, so only user 2's rows reach applyUserPosts.
        // Calling bindPost(1) twice lets both results through, since only ids are compared.
        getCompositeDisposable().addAll(userIdSubject.doOnNext(it -> showPlaceholders(latestUserId, viewModel, it)).flatMapMaybe(userId -> Maybe.wrap(loadUserPosts(viewModel, error, postRepository, userId)).filter(pagedResult -> latestUserId.element == userId.intValue())).subscribe(pagedResult -> applyUserPosts(viewModel, pagedResult), Logger::d));
    }

    // Remembers the user id and shows empty placeholder rows until the posts arrive.
    private static final void showPlaceholders(kotlin.jvm.internal.Ref.IntRef latestUserId, UserPostsViewModel viewModel, Integer it) {
        Intrinsics.checkNotNullParameter(latestUserId, "$latestUserId");
        Intrinsics.checkNotNullParameter(viewModel, "userPostsViewModel");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        latestUserId.element = it.intValue();
        // Six placeholders, the same count as the page size asked for in loadUserPosts; the empty
        // flag is not emitted here.
        viewModel.postListSubject.onNext(CollectionsKt.arrayListOf(new Post[]{Post.Companion.empty(), Post.Companion.empty(), Post.Companion.empty(), Post.Companion.empty(), Post.Companion.empty(), Post.Companion.empty()}));
    }

    /**
     * Asks getsByUser for this user's posts, with null as the second argument and 6 per page,
     * wrapped as a function for singleUseCase with the shared error subject.
     */
    private static final MaybeSource<PagedResult<Post>> loadUserPosts(UserPostsViewModel userPostsViewModel, PublishSubject<Throwable> $error, PostApi $postRepository, Integer userId) {
        Intrinsics.checkNotNullParameter(userPostsViewModel, "userPostsViewModel");
        Intrinsics.checkNotNullParameter($error, "$error");
        Intrinsics.checkNotNullParameter($postRepository, "$postRepository");
        Intrinsics.checkNotNullParameter(userId, "userId");
        final class UserPostsLoader extends Lambda<Single<PagedResult<Post>>> implements kotlin.jvm.functions.Function0<Single<PagedResult<Post>>> {
            UserPostsLoader() {
                super(0);
            }

            @Override
            public final Single<PagedResult<Post>> invoke() {
                PostApi postApi = $postRepository;
                Integer id = userId;
                Intrinsics.checkNotNullExpressionValue(id, "userId");
                return postApi.getsByUser(id.intValue(), null, 6, true);
            }
        }
        return userPostsViewModel.singleUseCase(new UserPostsLoader(), $error);
    }

    /**
     * Emits the empty flag before the rows; zero rows gives true followed by an empty list that
     * replaces the placeholders.
     */
    private static final void applyUserPosts(UserPostsViewModel viewModel, PagedResult<Post> events) {
        Intrinsics.checkNotNullParameter(viewModel, "userPostsViewModel");
        viewModel.showEmptySubject.onNext(events.getRows().isEmpty());
        viewModel.postListSubject.onNext(events.getRows());
    }

    @Override
    public PostBinder input() {
        return new PostBinder() {
            public void setTextInput(String param) {
                Intrinsics.checkNotNullParameter(param, "param");
                UserPostsViewModel.this.textSubject.onNext(param);
            }

            @Override
            public void bindPost(int param) {
                UserPostsViewModel.this.userIdSubject.onNext(Integer.valueOf(param));
            }

            public void setExtraInput(String param) {
                Intrinsics.checkNotNullParameter(param, "param");
                UserPostsViewModel.this.extraSubject.onNext(param);
            }
        };
    }

    /**
     * postList carries placeholders and real rows in turn, while showEmptyView changes only when a
     * load's rows arrive; neither replays earlier values.
     */
    @Override
    public PostListSource output() {
        return new PostListSource() {
            public Observable<String> postTitle() {
                return UserPostsViewModel.this.postTitleSubject;
            }

            @Override
            public Observable<List<Post>> postList() {
                return UserPostsViewModel.this.postListSubject;
            }

            public Observable<Boolean> showEmptyView() {
                return UserPostsViewModel.this.showEmptySubject;
            }
        };
    }
}
