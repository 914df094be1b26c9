/*
 * Loads the posts of a tag for a grid screen and exposes them as reactive streams. The view pushes
 * a tag, a post type, page requests and menu clicks through input(), and reads lists and
 * navigation events from output(). Each tag starts two requests, a ranking query for at most three
 * posts and a first page of twenty recent posts. Both results are filtered by the latest post
 * type, built into titled sections and zipped into one list. The current tag, the paging token and
 * one error subject are kept in the constructor and shared by the list, paging and menu pipelines.
 */
package kr.fenmenix.app.post.ui.tag;

import android.content.Context;

import com.orhanobut.logger.Logger;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.IntRange;

import app.core.threading.SchedulerProvider;
import kr.fenmenix.app.di.EventType;
import kr.fenmenix.app.di.R;
import kr.fenmenix.app.t3.api.AccountApi;
import kr.fenmenix.app.t3.api.PostApi;
import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.model.Post;
import kr.fenmenix.app.model.PostType;
import kr.fenmenix.app.model.SortOrder;
import kr.fenmenix.app.ui.events.UiEventType;
import kr.fenmenix.app.core.ui.SchedulersViewModel;

public final class TagPostListViewModel extends SchedulersViewModel {
    private final Context context;
    private final PublishSubject<String> recentTagSubject = PublishSubject.create();
    private final PublishSubject<String> rankingTagSubject = PublishSubject.create();
    private final PublishSubject<String> tagSubject = PublishSubject.create();
    private final PublishSubject<UiEventType> orderByClicks = PublishSubject.create();
    private final PublishSubject<UiEventType> creativeMenuClicks = PublishSubject.create();
    private final PublishSubject<UiEventType> nextPageRequests = PublishSubject.create();
    private final PublishSubject<UiEventType> refreshRequests = PublishSubject.create();
    private final PublishSubject<PostType> postTypeSubject = PublishSubject.create();
    /**
     * Carries the whole ranking-plus-recent list for a tag; nextPostListSubject carries only the
     * rows of appended pages.
     */
    private final PublishSubject<List<Object>> postListSubject = PublishSubject.create();
    private final PublishSubject<List<Object>> nextPostListSubject = PublishSubject.create();
    /**
     * Emits true when the zipped list has no entries at all.
     */
    private final PublishSubject<Boolean> showEmptyViewSubject = PublishSubject.create();
    private final PublishSubject<String> totalTagCountSubject = PublishSubject.create();
    private final PublishSubject<Unit> goLoginPageSubject = PublishSubject.create();
    private final PublishSubject<String> goCreativeMenuSubject = PublishSubject.create();
    private final PublishSubject<String> orderTextSubject = PublishSubject.create();
    private final PublishSubject<Integer> titleBackgroundSubject = PublishSubject.create();
    private final PublishSubject<List<Triple<Integer, Integer, Function0<Unit>>>> showOrderByMenuSubject = PublishSubject.create();
    private final PublishSubject<List<Post>> rankingPostListSubject = PublishSubject.create();
    private final PublishSubject<Boolean> showRankingPostListSubject = PublishSubject.create();

    /**
     * Every pipeline is wired here once, and each subscription is added to the composite returned
     * by getCompositeDisposable().
     */
    public TagPostListViewModel(Context context, AccountApi authProvider, PostApi postRepository, SchedulerProvider schedulersProvider) {
        super(schedulersProvider);
        this.context = context;

        // Handed to every singleUseCase call so that request failures from all three pipelines
        // reach one subscriber below.
        final PublishSubject<Throwable> error = PublishSubject.create();
        // Ref holders let the lambdas below read and replace the current tag and token after
        // construction; the tag starts as an empty string.
        final Ref.ObjectRef<String> latestTag = new Ref.ObjectRef<>();
        latestTag.element = "";
        final Ref.ObjectRef<SortOrder> latestOrderBy = new Ref.ObjectRef<>();
        latestOrderBy.element = SortOrder.Ranking;
        // Starts null, so next-page requests are ignored until a recent page has supplied a token.
        final Ref.ObjectRef<String> postNextToken = new Ref.ObjectRef<>();
        // Section streams paired one-to-one by the zip below; each gets either a built section or
        // an empty list when its request completes empty.
        final PublishSubject<List<Object>> rankingPostList = PublishSubject.create();
        final PublishSubject<List<Object>> newPostList = PublishSubject.create();
        CompositeDisposable compositeDisposable = this.getCompositeDisposable();
        // One slot for each of the six subscriptions made below.
        Disposable[] disposables = new Disposable[6];

        // Top ranked posts of the tag, filtered by the selected post type
        Observable<List<Post>> rankingPosts = this.tagSubject.flatMapMaybe(tag -> {
            latestTag.element = tag;
            // Each tag fires two requests, because the ranking and recent pipelines subscribe to
            // tagSubject separately. This one asks for at most three ranked posts.
            // A failed request completes empty; an empty section keeps both sides of the zip in step.
            return this.singleUseCase(() -> postRepository.getsByTag(tag, SortOrder.Ranking, null, 3, true), error)
                    .doOnComplete(() -> rankingPostList.onNext(new ArrayList<>()));
        }).withLatestFrom(this.postTypeSubject, new PostTypeFilter());
        // Example: one ranked post of the selected type becomes the title, two blanks, the post
        // and two blanks, six entries in all.
        disposables[0] = rankingPosts.map(it -> this.buildRankingPostList(it))
                .subscribe(posts -> rankingPostList.onNext(posts), Logger::d);

        // First page of recent posts; remembers the token for paging
        Observable<PagedResult<Post>> recentResults = this.tagSubject.flatMapMaybe(tag -> {
            latestTag.element = tag;
            latestOrderBy.element = SortOrder.Recent;
            // The token is taken from the unfiltered page, so paging follows the server even when
            // the type filter drops most rows.
            // A failed request completes empty; an empty section keeps both sides of the zip in step.
            return this.singleUseCase(() -> postRepository.getsByTag(tag, SortOrder.Recent, null, 20, true), error)
                    .doOnComplete(() -> newPostList.onNext(new ArrayList<>()));
        }).doOnNext(result -> postNextToken.element = result.getNextToken());
        // The type filter runs after the token has been saved, so it only affects what is shown.
        Observable<List<Post>> recentPosts = recentResults.withLatestFrom(this.postTypeSubject, new PostTypeFilterAlt());
        disposables[1] = recentPosts.map(it -> this.buildNewPostList(it))
                .subscribe(posts -> newPostList.onNext(posts), Logger::d);

        // The shown list is the ranking section followed by the recent section
        disposables[2] = Observable.zip(rankingPostList, newPostList, (t1, t2) -> {
            List<Object> list = new ArrayList<>();
            list.addAll(t1);
            list.addAll(t2);
            return list;
        }).subscribe(posts -> {
            // True only when both sections were empty, since a non-empty section always starts
            // with its title.
            this.showEmptyViewSubject.onNext(posts.isEmpty());
            this.postListSubject.onNext(posts);
        }, Logger::d);

        // Next page is only requested while a continuation token exists
        disposables[3] = this.nextPageRequests.filter(event -> {
            // The token is read when the request arrives, so it is the one saved from the latest
            // page loaded.
            CharSequence token = postNextToken.element;
            return !(token == null || token.length() == 0);
        }).flatMapMaybe(event -> this.singleUseCase(
                () -> postRepository.getsByTag(latestTag.element, SortOrder.Recent, postNextToken.element, 20, true), error))
                .subscribe(result -> {
                    // A null or empty token from the server ends paging, because the filter above
                    // then rejects every further request.
                    postNextToken.element = result.getNextToken();
                    // Appended rows are sent as the server returned them, without the type filter
                    // or a section title.
                    this.nextPostListSubject.onNext((List) result.getRows());
                }, Logger::d);

        // Sign-in state is checked on each click, so signing in between clicks changes where the
        // next click leads.
        disposables[4] = this.creativeMenuClicks.map(event -> authProvider.isSignInUser()).subscribe(isSignInUser -> {
            if (isSignInUser) {
                // Opens the creative menu for the most recently bound tag, which is an empty
                // string if no tag has been bound yet.
                this.goCreativeMenuSubject.onNext(latestTag.element);
            } else {
                this.goLoginPageSubject.onNext(Unit.INSTANCE);
            }
        }, Logger::d);
        // Every request failure is reported to the base class's errorOccurred as a Get event.
        disposables[5] = error.subscribe(e -> errorOccurred(e, EventType.Get), Logger::d);
        // Ties all six subscriptions to the composite held by the base class.
        compositeDisposable.addAll(disposables);
    }

    // Title, two empty cells, then three ranking slots padded with empty cells
    private final List<Object> buildRankingPostList(List<Post> rankingPostList) {
        List<Object> list = new ArrayList<>();
        // An empty result gives an empty section with no title, which is what lets the combined
        // list become empty.
        if (!rankingPostList.isEmpty()) {
            String title = context.getString(R.string.title_tag_grid_ranking);
            // Throws NullPointerException with this message if getString returned null.
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.title_tag_grid_ranking)");
            list.add(title);
            list.add("");
            list.add("");
            // The range 0 to 2 is inclusive, giving exactly three slots; getOrNull returns null
            // past the end, which becomes a blank cell, so two posts give title, blank, blank, p0,
            // p1, blank.
            Iterator iterator = (new IntRange(0, 2)).iterator();

            while (iterator.hasNext()) {
                int index = ((IntIterator) iterator).nextInt();
                Post post = (Post) CollectionsKt.getOrNull(rankingPostList, index);
                Object item = post == null ? "" : post;
                list.add(item);
            }
        }

        return list;
    }

    // Title, two empty cells, then all recent posts
    private final List<Object> buildNewPostList(List<Post> newPostList) {
        List<Object> list = new ArrayList<>();
        // Unlike the ranking section there is no cap or padding: five posts give eight entries.
        if (!newPostList.isEmpty()) {
            String title = context.getString(R.string.title_tag_grid_new);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.title_tag_grid_new)");
            list.add(title);
            list.add("");
            list.add("");
            list.addAll(newPostList);
        }
        return list;
    }

    /**
     * Each call builds a new adapter object, but all of them push into the same subjects, so the
     * view may keep one or call this again with the same effect.
     */
    public TagPostTypeActions input() {
        return new TagPostTypeActions() {
            @Override
            public void bindPostList(String tag) {
                Intrinsics.checkNotNullParameter(tag, "tag");
                // Starts both the ranking and the recent requests for this tag, since both
                // pipelines subscribe to tagSubject.
                tagSubject.onNext(tag);
            }

            public void bindPostListByRecent(String tag) {
                Intrinsics.checkNotNullParameter(tag, "tag");
                recentTagSubject.onNext(tag);
            }

            public void bindPostListByRanking(String tag) {
                Intrinsics.checkNotNullParameter(tag, "tag");
                rankingTagSubject.onNext(tag);
            }

            public void clickOrderBy() {
                orderByClicks.onNext(UiEventType.CLICK);
            }

            public void clickCreativeMenu() {
                creativeMenuClicks.onNext(UiEventType.CLICK);
            }

            public void requestNextPostList() {
                // Has no effect unless a non-empty continuation token is held.
                nextPageRequests.onNext(UiEventType.EVENT);
            }

            public void refreshPostList() {
                refreshRequests.onNext(UiEventType.EVENT);
            }

            public void postType(PostType type) {
                Intrinsics.checkNotNullParameter(type, "type");
                // A type must be pushed before bindPostList, because withLatestFrom drops tag
                // results that arrive before any type; a later type does not refilter lists
                // already sent.
                postTypeSubject.onNext(type);
            }
        };
    }

    /**
     * Returns the subjects themselves as Observables; since PublishSubject does not replay,
     * subscribers only see items emitted after they subscribe.
     */
    public TagCreativeMenuOutputs output() {
        return new TagCreativeMenuOutputs() {
            public Observable<String> orderText() {
                return orderTextSubject;
            }

            public Observable<Integer> titleBackground() {
                return titleBackgroundSubject;
            }

            public Observable<List<Triple<Integer, Integer, Function0<Unit>>>> showOrderByMenu() {
                return showOrderByMenuSubject;
            }

            public Observable<List<Object>> postList() {
                return postListSubject;
            }

            public Observable<List<Object>> nextPostList() {
                return nextPostListSubject;
            }

            public Observable<Boolean> showEmptyView() {
                return showEmptyViewSubject;
            }

            public Observable<List<Post>> rankingPostList() {
                return rankingPostListSubject;
            }

            public Observable<String> totalTagCount() {
                return totalTagCountSubject;
            }

            public Observable<Boolean> showRankingPostList() {
                return showRankingPostListSubject;
            }

            public Observable<String> goCreativeMenu() {
                return goCreativeMenuSubject;
            }

            public Observable<Unit> goLoginPage() {
                return goLoginPageSubject;
            }
        };
    }
}
