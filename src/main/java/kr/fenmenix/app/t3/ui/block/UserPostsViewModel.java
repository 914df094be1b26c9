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
import kr.fenmenix.app.t3.api.PostApi;
import kr.fenmenix.app.core.ui.BaseViewModel;

/**
 * Block view model for a user's posts. Each id passed to bindPost resets the list to six
 * placeholder posts, loads up to six of that user's posts, then shows the real rows.
 */
public final class UserPostsViewModel extends BaseViewModel {

    private final b_2<String> extraSubject;

    private final b_2<List<Post>> postListSubject;

    private final b_2<String> postTitleSubject;

    private final b_2<Boolean> showEmptySubject;

    private final b_2<Integer> userIdSubject;

    private final b_2<String> textSubject;

    public UserPostsViewModel(PostApi postRepository, SchedulerProvider schedulersProvider) {
        super(schedulersProvider);
        u.checkNotNullParameter(postRepository, "postRepository");
        u.checkNotNullParameter(schedulersProvider, "schedulersProvider");
        b_2<Integer> userIds = b_2.create();
        u.checkNotNullExpressionValue(userIds, "create<Int>()");
        this.userIdSubject = userIds;
        b_2<String> texts = b_2.create();
        u.checkNotNullExpressionValue(texts, "create<String>()");
        this.textSubject = texts;
        b_2<String> extras = b_2.create();
        u.checkNotNullExpressionValue(extras, "create<String>()");
        this.extraSubject = extras;
        b_2<List<Post>> postLists = b_2.create();
        u.checkNotNullExpressionValue(postLists, "create<List<Post>>()");
        this.postListSubject = postLists;
        b_2<Boolean> emptyStates = b_2.create();
        u.checkNotNullExpressionValue(emptyStates, "create<Boolean>()");
        this.showEmptySubject = emptyStates;
        b_2<String> postTitles = b_2.create();
        u.checkNotNullExpressionValue(postTitles, "create<String>()");
        this.postTitleSubject = postTitles;
        // Every load in this view model hands failures to this one stream. No field holds it.
        b_2<Throwable> error = b_2.create();
        u.checkNotNullExpressionValue(error, "create<Throwable>()");
        final kotlin.q0.d.j0 latestUserId = new kotlin.q0.d.j0();
        // Holds -1 until the first user id arrives. After that it holds the id most recently
        // pushed.
        latestUserId.element = -1;
        UserPostsViewModel viewModel = this;
        // Placeholders and the stored id are set in doOnNext, before the request starts, so the
        // list resets as soon as a new id is bound. Real rows replace it only when the load yields
        // a result.
        getCompositeDisposable().addAll(userIdSubject.doOnNext(it -> showPlaceholders(latestUserId, viewModel, it)).flatMapMaybe(userId -> loadUserPosts(viewModel, error, postRepository, userId)).subscribe(pagedResult -> applyUserPosts(viewModel, pagedResult), f_2::d));
    }

    // Remembers the user id and shows empty placeholder rows until the posts arrive.
    private static final void showPlaceholders(kotlin.q0.d.j0 latestUserId, UserPostsViewModel viewModel, Integer it) {
        u.checkNotNullParameter(latestUserId, "$latestUserId");
        u.checkNotNullParameter(viewModel, "this$0");
        u.checkNotNullExpressionValue(it, "it");
        latestUserId.element = it.intValue();
        // Six placeholders match the page size of 6 in loadUserPosts. Change both together.
        viewModel.postListSubject.onNext(t.arrayListOf(new Post[]{Post.Companion.empty(), Post.Companion.empty(), Post.Companion.empty(), Post.Companion.empty(), Post.Companion.empty(), Post.Companion.empty()}));
    }

    /**
     * Wraps the user-post fetch in a loader and starts it through singleUseCase, passing $error
     * along with it.
     */
    private static final y<PagedResult<Post>> loadUserPosts(UserPostsViewModel this$0, b_2<Throwable> $error, PostApi $postRepository, Integer userId) {
        u.checkNotNullParameter(this$0, "this$0");
        u.checkNotNullParameter($error, "$error");
        u.checkNotNullParameter($postRepository, "$postRepository");
        u.checkNotNullParameter(userId, "userId");
        final class UserPostsLoader extends w<k0<PagedResult<Post>>> implements kotlin.q0.c.a_2<k0<PagedResult<Post>>> {
            UserPostsLoader() {
                super(0);
            }

            @Override
            public final k0<PagedResult<Post>> invoke() {
                PostApi postApi = $postRepository;
                Integer id = userId;
                u.checkNotNullExpressionValue(id, "userId");
                // Page size 6. The null and true arguments are passed unchanged to getsByUser.
                return postApi.getsByUser(id.intValue(), null, 6, true);
            }
        }
        return this$0.singleUseCase(new UserPostsLoader(), $error);
    }

    private static final void applyUserPosts(UserPostsViewModel viewModel, PagedResult<Post> events) {
        u.checkNotNullParameter(viewModel, "this$0");
        // The empty flag comes first. An empty result sends true and clears the placeholders with
        // an empty list.
        viewModel.showEmptySubject.onNext(events.getRows().isEmpty());
        viewModel.postListSubject.onNext(events.getRows());
    }

    @Override
    public PostBinder input() {
        return new PostBinder() {
            public void setTextInput(String param) {
                u.checkNotNullParameter(param, "param");
                UserPostsViewModel.this.textSubject.onNext(param);
            }

            @Override
            public void bindPost(int param) {
                // The int is boxed and treated as a user id: it drives getsByUser, not a post
                // lookup.
                UserPostsViewModel.this.userIdSubject.onNext(Integer.valueOf(param));
            }

            public void setExtraInput(String param) {
                u.checkNotNullParameter(param, "param");
                UserPostsViewModel.this.extraSubject.onNext(param);
            }
        };
    }

    @Override
    public PostListSource output() {
        return new PostListSource() {
            public b0<String> postTitle() {
                return UserPostsViewModel.this.postTitleSubject;
            }

            @Override
            public b0<List<Post>> postList() {
                return UserPostsViewModel.this.postListSubject;
            }

            public b0<Boolean> showEmptyView() {
                return UserPostsViewModel.this.showEmptySubject;
            }
        };
    }
}
