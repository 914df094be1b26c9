/*
 * Runs a tag's post screen with RxJava. input() pushes view actions into PublishSubjects, the
 * constructor wires each subject to PostApi.getsByTag requests, and results reach the view through
 * the subjects that output() exposes. Three Ref holders shared by the chains keep the current tag,
 * sort order and next-page token, so a refresh, a next-page request or a menu action reuses
 * whatever the last tag or sort load stored. Each tag or sort load makes two requests in turn,
 * first with the last getsByTag argument false and then true, and the view gets a list after each
 * one.
 */
package kr.fenmenix.app.post.ui.tag;

import android.content.Context;

import com.orhanobut.logger.Logger;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import app.core.threading.SchedulerProvider;

import java.util.List;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kr.fenmenix.app.di.EventType;
import kr.fenmenix.app.di.R;
import kr.fenmenix.app.t3.api.AccountApi;
import kr.fenmenix.app.t3.api.PostApi;
import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.model.Post;
import kr.fenmenix.app.model.SortOrder;
import kr.fenmenix.app.ui.events.UiEventType;
import kr.fenmenix.app.core.ui.BaseViewModel;

/**
 * Every output is a PublishSubject with no replay, so a view must subscribe to output() before it
 * calls input() actions, or it misses the emissions those actions cause.
 */
public final class TagPostViewModel3 extends BaseViewModel {
    /**
     * Carries the tag from bindPostListByRecent or the recent menu action, and starts the
     * recent-sort load chain.
     */
    private final PublishSubject<String> recentTagSubject;
    /**
     * Carries the tag from bindPostListByRanking or the ranking menu action, and starts the
     * ranking-sort load chain.
     */
    private final PublishSubject<String> rankingTagSubject;
    /**
     * Feeds two chains per tag, the three-post ranking strip and the recent-sorted main list, so
     * one bindPostList call leads to four requests.
     */
    private final PublishSubject<String> tagSubject;
    private final PublishSubject<UiEventType> orderByClicks;
    private final PublishSubject<UiEventType> creativeMenuClicks;
    /**
     * The value pushed is ignored; only its arrival counts, and the filter in the constructor may
     * drop it.
     */
    private final PublishSubject<UiEventType> nextPageRequests;
    private final PublishSubject<UiEventType> refreshRequests;
    /**
     * Carries the whole main list, replacing the last one, from every load, reload and refresh;
     * nextPostList carries only the rows of one further page.
     */
    private final PublishSubject<List<Post>> postList;
    private final PublishSubject<List<Post>> nextPostList;
    private final PublishSubject<Boolean> emptyViewShown;
    /**
     * Carries the text built from item_total_count_format and the page total; it is emitted only
     * after a reload or refresh, never after a first load.
     */
    private final PublishSubject<String> totalTagCount;
    private final PublishSubject<Unit> loginPageSignal;
    private final PublishSubject<String> creativeMenuSignal;
    private final PublishSubject<String> orderText;
    private final PublishSubject<Integer> titleBackground;
    /**
     * Each entry holds -1, a string resource id for the label, and an action that re-requests the
     * current tag in one sort order.
     */
    private final PublishSubject<List<Triple<Integer, Integer, Function0<Unit>>>> orderByMenu;
    private final PublishSubject<List<Post>> rankingPostList;
    /**
     * True only when the ranking strip's latest page has at least one row.
     */
    private final PublishSubject<Boolean> showRankingPostList;

    public TagPostViewModel3(final Context context, final AccountApi authProvider, final PostApi postRepository,
                             SchedulerProvider schedulersProvider) {
        // BaseViewModel supplies getCompositeDisposable and the singleUseCase helpers that every
        // request below goes through.
        super(schedulersProvider);

        // Null arguments are rejected here, before any subject or subscription exists.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(authProvider, "authProvider");
        Intrinsics.checkNotNullParameter(postRepository, "postRepository");
        Intrinsics.checkNotNullParameter(schedulersProvider, "schedulersProvider");

        // All subjects must exist before the chains below subscribe to them; a chain subscribed
        // after an event would not see it, since these subjects keep no history.
        PublishSubject<String> create = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create, "create<String>()");
        this.recentTagSubject = create;
        PublishSubject<String> create2 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create2, "create<String>()");
        this.rankingTagSubject = create2;
        PublishSubject<String> create3 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create3, "create<String>()");
        this.tagSubject = create3;
        PublishSubject<UiEventType> create4 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create4, "create<UiEventType>()");
        this.orderByClicks = create4;
        PublishSubject<UiEventType> create5 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create5, "create<UiEventType>()");
        this.creativeMenuClicks = create5;
        PublishSubject<UiEventType> create6 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create6, "create<UiEventType>()");
        this.nextPageRequests = create6;
        PublishSubject<UiEventType> create7 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create7, "create<UiEventType>()");
        this.refreshRequests = create7;
        PublishSubject<List<Post>> create8 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create8, "create<List<Post>>()");
        this.postList = create8;
        PublishSubject<List<Post>> create9 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create9, "create<List<Post>>()");
        this.nextPostList = create9;
        PublishSubject<Boolean> create10 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create10, "create<Boolean>()");
        this.emptyViewShown = create10;
        PublishSubject<String> create11 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create11, "create<String>()");
        this.totalTagCount = create11;
        PublishSubject<Unit> create12 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create12, "create<Unit>()");
        this.loginPageSignal = create12;
        PublishSubject<String> create13 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create13, "create<String>()");
        this.creativeMenuSignal = create13;
        PublishSubject<String> create14 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create14, "create<String>()");
        this.orderText = create14;
        PublishSubject<Integer> create15 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create15, "create<Int>()");
        this.titleBackground = create15;
        PublishSubject<List<Triple<Integer, Integer, Function0<Unit>>>> create16 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create16, "create<List<Triple<Int, Int, () -> Unit>>>()");
        this.orderByMenu = create16;
        PublishSubject<List<Post>> create17 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create17, "create<List<Post>>()");
        this.rankingPostList = create17;
        PublishSubject<Boolean> create18 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create18, "create<Boolean>()");
        this.showRankingPostList = create18;
        // The error subject is local, so only the requests built in this constructor can push into
        // it; chain 8 reports what arrives.
        PublishSubject<Throwable> error = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(error, "create<Throwable>()");

        // Query state shared by all streams below
        Ref.ObjectRef latestTag = new Ref.ObjectRef();
        // Written by every tag and sort load, and read lazily by reloads, refresh, next page, the
        // menu actions and the creative-menu signal.
        latestTag.element = "";
        // Starts as Ranking, so a refresh or next-page request before any tag or sort load asks
        // for ranking order; the tag and recent loads switch it to Recent.
        Ref.ObjectRef latestOrderBy = new Ref.ObjectRef();
        latestOrderBy.element = SortOrder.Ranking;
        // Left null until a page is stored; every first load, reload and refresh overwrites it, so
        // paging always continues the list shown last.
        Ref.ObjectRef postNextToken = new Ref.ObjectRef();

        // All nine subscriptions go into the composite disposable from BaseViewModel and end with
        // it. Each one passes Logger::d as onError. An error that reaches it ends that chain for
        // good, and later pushes into its subject are no longer handled by it.
        CompositeDisposable compositeDisposable = getCompositeDisposable();
        // One slot per chain, added to the composite in one call at the end.
        Disposable[] disposableArr = new Disposable[9];

        // Recent sort: the first request (flag false) fills the list at once; its page then only
        // triggers a second request (flag true) whose result also sets the label, background and
        // count.
        disposableArr[0] = this.recentTagSubject.flatMapMaybe(tag -> loadRecentPosts(latestTag, latestOrderBy, this,
                postRepository, tag)).doOnNext(page ->
        {
            // Storing the token from the first page lets a next-page request that comes while the
            // second request is in flight continue from the list already shown.
            postNextToken.element = page.getNextToken();
            emptyViewShown.onNext(page.getRows().isEmpty());
            postList.onNext(page.getRows());
        }).flatMapMaybe(page -> reloadRecentPosts(this, error, postRepository, latestTag, page)).subscribe(page ->
        {
            // Only this second stage changes the order label and title background, so they stay
            // unchanged if the second request never yields a page.
            Logger.d("최신순 정렬");
            postNextToken.element = page.getNextToken();
            orderText.onNext(context.getString(R.string.order_by_recent));
            titleBackground.onNext(R.drawable.bg_tag_detail_1);
            // The page total is the format argument; a total of 42 is passed as 42 to
            // item_total_count_format.
            totalTagCount.onNext(context.getString(R.string.item_total_count_format, page.getTotal()));
            emptyViewShown.onNext(page.getRows().isEmpty());
            postList.onNext(page.getRows());
        }, Logger::d);

        // Mirrors the recent chain with Ranking order, the ranking label and the second
        // background.
        disposableArr[1] = this.rankingTagSubject.flatMapMaybe(tag -> loadRankingPosts(latestTag, latestOrderBy, this,
                postRepository, tag)).doOnNext(page ->
        {
            postNextToken.element = page.getNextToken();
            emptyViewShown.onNext(page.getRows().isEmpty());
            postList.onNext(page.getRows());
        }).flatMapMaybe(page -> reloadRankingPosts(this, error, postRepository, latestTag, page)).subscribe(page ->
        {
            Logger.d("랭킹순 정렬");
            postNextToken.element = page.getNextToken();
            orderText.onNext(context.getString(R.string.order_by_ranking));
            // bg_tag_detail_2 marks ranking order; the recent chain uses bg_tag_detail_1.
            titleBackground.onNext(R.drawable.bg_tag_detail_2);
            totalTagCount.onNext(context.getString(R.string.item_total_count_format, page.getTotal()));
            emptyViewShown.onNext(page.getRows().isEmpty());
            postList.onNext(page.getRows());
        }, Logger::d);

        // Ranking strip: requests three ranking posts (flag false), then re-requests them (flag
        // true) and shows the result again.
        disposableArr[2] = this.tagSubject.flatMapMaybe(tag -> loadTopRankingPosts(latestTag, this, error,
                postRepository, tag)).doOnNext(page ->
        {
            // An empty page hides the strip and still sends its empty list.
            this.showRankingPostList.onNext(!page.getRows().isEmpty());
            this.rankingPostList.onNext(page.getRows());
        }).flatMapMaybe(page ->  reloadTopRankingPosts(this, error, postRepository, latestTag, page)).subscribe(page ->
        {
            this.showRankingPostList.onNext(!page.getRows().isEmpty());
            this.rankingPostList.onNext(page.getRows());
        }, Logger::d);

        // Also subscribed to tagSubject, after chain 2, so a PublishSubject delivers each tag here
        // second; both chains write the same tag into latestTag.
        disposableArr[3] = this.tagSubject.flatMapMaybe(tag -> startRecentPosts(latestTag, latestOrderBy,
                this, error, postRepository, tag)).doOnNext(page ->
        {
            // No order label or background is sent here, so a plain bind sets the sort to Recent
            // without changing those outputs.
            postNextToken.element = page.getNextToken();
            emptyViewShown.onNext(page.getRows().isEmpty());
            this.postList.onNext(page.getRows());
        }).flatMapMaybe(page -> reloadRecentPostsPage(this, error, postRepository, latestTag, page)).subscribe(page ->
        {
            postNextToken.element = page.getNextToken();
            // The count is set only after the second request, whose total is used.
            totalTagCount.onNext(context.getString(R.string.item_total_count_format, page.getTotal()));
            emptyViewShown.onNext(page.getRows().isEmpty());
            this.postList.onNext(page.getRows());
        }, Logger::d);

        // Refresh makes one request from the stored tag and sort, with no flag-false step, and
        // restarts paging from its token.
        disposableArr[4] = this.refreshRequests.flatMapMaybe(it -> reloadRankingPostsPage(this, error, postRepository,
                latestTag, latestOrderBy, it)).subscribe(page ->
        {
            postNextToken.element = page.getNextToken();
            totalTagCount.onNext(context.getString(R.string.item_total_count_format, page.getTotal()));
            emptyViewShown.onNext(page.getRows().isEmpty());
            this.postList.onNext(page.getRows());
        }, Logger::d);

        // The menu is rebuilt per click, so its actions read latestTag only when chosen.
        disposableArr[5] = this.orderByClicks.map(it -> createOrderByMenuItems(this, latestTag, it)).subscribe(this.orderByMenu::onNext, Logger::d);

        // Sign-in state is checked on each click, not cached.
        disposableArr[6] = this.creativeMenuClicks.map(it -> isSignedIn(authProvider, it)).subscribe(isLogin ->
        {
            if (isLogin)
            {
                // Sends the current tag as the destination for the creative menu.
                creativeMenuSignal.onNext((String) latestTag.element);
            }
            else
            {
                loginPageSignal.onNext(Unit.INSTANCE);
            }
        }, Logger::d);

        // Next-page requests are dropped while the token is null or empty, that is, before a token
        // is stored or when the last page returned none, and while a page request is in flight.
        Ref.BooleanRef nextPageLoading = new Ref.BooleanRef();
        // Example: with token "abc" and no request running, the event passes; with token null or
        // "" or a request running, it is dropped.
        disposableArr[7] = this.nextPageRequests.filter(it ->
        {
            CharSequence charSequence = (CharSequence) postNextToken.element;
            return !nextPageLoading.element && !(charSequence == null || charSequence.length() == 0);
        }).flatMapMaybe(it ->
        {
            // The flag is set before the request is built and cleared in doFinally on success,
            // error or disposal; if the Maybe completes empty, no page is sent, the token stays,
            // and a later request retries it.
            nextPageLoading.element = true;
            return loadNextPostsPage(this, error, postRepository, latestTag, latestOrderBy,
                    postNextToken, it).doFinally(() -> nextPageLoading.element = false);
        }).subscribe(page ->
        {
            // A last page with a null or empty token stops further paging through the filter
            // above.
            postNextToken.element = page.getNextToken();
            nextPostList.onNext(page.getRows());
        }, Logger::d);

        // Each error from a request given this subject is reported as a Get failure.
        disposableArr[8] = error.subscribe(e -> errorOccurred(e, EventType.Get), Logger::d);
        // Adding all nine at once ties every chain to the view model's disposal.
        compositeDisposable.addAll(disposableArr);
    }

    /**
     * The incoming page only triggers the call; the request reads latestTag when its Function0
     * runs, so a newer tag stored meanwhile wins.
     */
    private static final Maybe<PagedResult<Post>> reloadRecentPosts(final TagPostViewModel3 tagPostViewModel3, PublishSubject<Throwable> error,
                                                     final PostApi postRepository, final Ref.ObjectRef latestTag,
                                                     PagedResult<Post> page)
    {
        Intrinsics.checkNotNullParameter(error, "$error");
        Intrinsics.checkNotNullParameter(postRepository, "$postRepository");
        Intrinsics.checkNotNullParameter(latestTag, "$latestTag");
        Intrinsics.checkNotNullParameter(page, "it");
        page.getRows().isEmpty();
        return tagPostViewModel3.singleUseCase(new Function0<Single<PagedResult<Post>>>()
        {
            @Override
            final public Single<PagedResult<Post>> invoke()
            {
                return postRepository.getsByTag((String) latestTag.element, SortOrder.Recent, null, 20, true);
            }
        }, error);
    }

    /**
     * Reads tag, sort and token from the shared refs when the Function0 runs, asking for 20 rows
     * after the stored token with the flag true.
     */
    private static final Maybe<PagedResult<Post>> loadNextPostsPage(final TagPostViewModel3 tagPostViewModel3, PublishSubject<Throwable> error,
                                                     final PostApi postRepository, final Ref.ObjectRef latestTag,
                                                     final Ref.ObjectRef latestOrderBy, final Ref.ObjectRef postNextToken,
                                                     UiEventType it)
    {
        Intrinsics.checkNotNullParameter(error, "$error");
        Intrinsics.checkNotNullParameter(postRepository, "$postRepository");
        Intrinsics.checkNotNullParameter(latestTag, "$latestTag");
        Intrinsics.checkNotNullParameter(latestOrderBy, "$latestOrderBy");
        Intrinsics.checkNotNullParameter(postNextToken, "$postNextToken");
        Intrinsics.checkNotNullParameter(it, "it");
        return tagPostViewModel3.singleUseCase(new Function0<Single<PagedResult<Post>>>()
        {
            @Override
            final public Single<PagedResult<Post>> invoke()
            {
                return postRepository.getsByTag((String) latestTag.element, (SortOrder) latestOrderBy.element, (String) postNextToken.element, 20, true);
            }
        }, error);
    }

    /**
     * Runs once per creative-menu click and returns the account's current sign-in state.
     */
    private static final Boolean isSignedIn(AccountApi authProvider, UiEventType it)
    {
        Intrinsics.checkNotNullParameter(authProvider, "$authProvider");
        Intrinsics.checkNotNullParameter(it, "it");
        return authProvider.isSignInUser();
    }

    /**
     * Ranking is listed before recent; each action pushes latestTag as read when it runs, so it
     * reloads the tag current at that moment.
     */
    private static final List createOrderByMenuItems(final TagPostViewModel3 tagPostViewModel3, final Ref.ObjectRef latestTag, UiEventType it)
    {
        Intrinsics.checkNotNullParameter(tagPostViewModel3, "tagPostViewModel3");
        Intrinsics.checkNotNullParameter(latestTag, "$latestTag");
        Intrinsics.checkNotNullParameter(it, "it");
        return CollectionsKt.listOf(new Triple(-1, Integer.valueOf(R.string.order_by_ranking), new Function0<Unit>()
        {
            @Override
            public Unit invoke()
            {
                tagPostViewModel3.rankingTagSubject.onNext((String) latestTag.element);
                return Unit.INSTANCE;
            }
        }), new Triple(-1, Integer.valueOf(R.string.order_by_recent), new Function0<Unit>()
        {
            @Override
            public Unit invoke()
            {
                tagPostViewModel3.recentTagSubject.onNext((String) latestTag.element);
                return Unit.INSTANCE;
            }
        }));
    }

    /**
     * Updates the tag and sort before requesting, so refresh and paging follow the new sort while
     * the request is in flight.
     */
    private static final Maybe<PagedResult<Post>> loadRecentPosts(final Ref.ObjectRef latestTag, final Ref.ObjectRef latestOrderBy,
                                               final TagPostViewModel3 tagPostViewModel3, final PostApi postRepository,
                                               final String it)
    {
        Intrinsics.checkNotNullParameter(latestTag, "$latestTag");
        Intrinsics.checkNotNullParameter(latestOrderBy, "$latestOrderBy");
        Intrinsics.checkNotNullParameter(tagPostViewModel3, "tagPostViewModel3");
        Intrinsics.checkNotNullParameter(postRepository, "$postRepository");
        Intrinsics.checkNotNullParameter(it, "it");
        latestTag.element = it;
        latestOrderBy.element = SortOrder.Recent;
        // A failed request becomes an empty page through recentPostsOnError instead of reaching
        // the error subject, so the chain shows the empty view and still runs the second request.
        return tagPostViewModel3.singleUseCase(new Function0<Single<PagedResult<Post>>>()
        {
            @Override
            final public Single<PagedResult<Post>> invoke()
            {
                PostApi postApi = postRepository;
                String str = it;
                Intrinsics.checkNotNullExpressionValue(str, "it");
                // Uses the captured argument, not latestTag, so this request keeps the tag it was
                // called with.
                return postApi.getsByTag(str, SortOrder.Recent, null, 20, false);
            }
        }).onErrorReturn(TagPostViewModel3::recentPostsOnError).toMaybe();
    }

    /**
     * Same as loadRecentPosts with Ranking order; a failure becomes an empty page through
     * rankingPostsOnError.
     */
    private static final Maybe<PagedResult<Post>> loadRankingPosts(final Ref.ObjectRef latestTag, final Ref.ObjectRef latestOrderBy,
                                                final TagPostViewModel3 tagPostViewModel3, final PostApi postRepository,
                                                final String it)
    {
        Intrinsics.checkNotNullParameter(latestTag, "$latestTag");
        Intrinsics.checkNotNullParameter(latestOrderBy, "$latestOrderBy");
        Intrinsics.checkNotNullParameter(tagPostViewModel3, "tagPostViewModel3");
        Intrinsics.checkNotNullParameter(postRepository, "$postRepository");
        Intrinsics.checkNotNullParameter(it, "it");
        latestTag.element = it;
        latestOrderBy.element = SortOrder.Ranking;
        return tagPostViewModel3.singleUseCase(new Function0<Single<PagedResult<Post>>>()
        {
            @Override
            final public Single<PagedResult<Post>> invoke()
            {
                PostApi postApi = postRepository;
                String str = it;
                Intrinsics.checkNotNullExpressionValue(str, "it");
                return postApi.getsByTag(str, SortOrder.Ranking, null, 20, false);
            }
        }).onErrorReturn(TagPostViewModel3::rankingPostsOnError).toMaybe();
    }

    /**
     * Turns any failure of the first ranking request into an empty page.
     */
    private static final PagedResult<Post> rankingPostsOnError(Throwable it)
    {
        Intrinsics.checkNotNullParameter(it, "it");
        return PagedResult.Companion.empty();
    }

    /**
     * Second ranking request: the incoming page is only a trigger, and the tag comes from
     * latestTag at invoke time.
     */
    private static final Maybe<PagedResult<Post>> reloadRankingPosts(final TagPostViewModel3 tagPostViewModel3, PublishSubject<Throwable> error,
                                                      final PostApi postRepository, final Ref.ObjectRef latestTag,
                                                      PagedResult<Post> page)
    {
        Intrinsics.checkNotNullParameter(error, "$error");
        Intrinsics.checkNotNullParameter(postRepository, "$postRepository");
        Intrinsics.checkNotNullParameter(latestTag, "$latestTag");
        Intrinsics.checkNotNullParameter(page, "it");
        page.getRows().isEmpty();
        return tagPostViewModel3.singleUseCase(new Function0<Single<PagedResult<Post>>>()
        {
            @Override
            final public Single<PagedResult<Post>> invoke()
            {
                return postRepository.getsByTag((String) latestTag.element, SortOrder.Ranking, null, 20, true);
            }
        }, error);
    }

    /**
     * Sets the tag but not the sort, and asks for only 3 ranking rows; errors go to the error
     * subject, unlike the first main-list loads.
     */
    private static final Maybe<PagedResult<Post>> loadTopRankingPosts(final Ref.ObjectRef latestTag, final TagPostViewModel3 tagPostViewModel3,
                                                   final PublishSubject<Throwable> error, final PostApi postRepository, final String it)
    {
        Intrinsics.checkNotNullParameter(latestTag, "$latestTag");
        Intrinsics.checkNotNullParameter(tagPostViewModel3, "tagPostViewModel3");
        Intrinsics.checkNotNullParameter(error, "$error");
        Intrinsics.checkNotNullParameter(postRepository, "$postRepository");
        Intrinsics.checkNotNullParameter(it, "it");
        latestTag.element = it;
        return tagPostViewModel3.singleUseCase(new Function0<Single<PagedResult<Post>>>()
        {
            @Override
            final public Single<PagedResult<Post>> invoke()
            {
                PostApi postApi = postRepository;
                String str = it;
                Intrinsics.checkNotNullExpressionValue(str, "it");
                return postApi.getsByTag(str, SortOrder.Ranking, null, 3, false);
            }
        }, error);
    }

    /**
     * Repeats the three-row ranking request with the flag true for the tag in latestTag.
     */
    private static final Maybe<PagedResult<Post>> reloadTopRankingPosts(final TagPostViewModel3 tagPostViewModel3, PublishSubject<Throwable> error,
                                                         final PostApi postRepository, final Ref.ObjectRef latestTag,
                                                         PagedResult<Post> page)
    {
        Intrinsics.checkNotNullParameter(error, "$error");
        Intrinsics.checkNotNullParameter(postRepository, "$postRepository");
        Intrinsics.checkNotNullParameter(latestTag, "$latestTag");
        Intrinsics.checkNotNullParameter(page, "it");
        return tagPostViewModel3.singleUseCase(new Function0<Single<PagedResult<Post>>>()
        {
            @Override
            final public Single<PagedResult<Post>> invoke()
            {
                return postRepository.getsByTag((String) latestTag.element, SortOrder.Ranking, null, 3, true);
            }
        }, error);
    }

    /**
     * Same request as loadRecentPosts, but a failure goes to the error subject instead of becoming
     * an empty page, so the chain gets no page for that tag.
     */
    private static final Maybe<PagedResult<Post>> startRecentPosts(final Ref.ObjectRef latestTag, final Ref.ObjectRef latestOrderBy,
                                                final TagPostViewModel3 tagPostViewModel3, final PublishSubject<Throwable> error,
                                                final PostApi postRepository, final String tag)
    {
        Intrinsics.checkNotNullParameter(latestTag, "$latestTag");
        Intrinsics.checkNotNullParameter(latestOrderBy, "$latestOrderBy");
        Intrinsics.checkNotNullParameter(tagPostViewModel3, "tagPostViewModel3");
        Intrinsics.checkNotNullParameter(error, "$error");
        Intrinsics.checkNotNullParameter(postRepository, "$postRepository");
        Intrinsics.checkNotNullParameter(tag, "it");
        latestTag.element = tag;
        latestOrderBy.element = SortOrder.Recent;
        return tagPostViewModel3.singleUseCase(new Function0<Single<PagedResult<Post>>>()
        {
            @Override
            final public Single<PagedResult<Post>> invoke()
            {
                PostApi postApi = postRepository;
                String str = tag;
                Intrinsics.checkNotNullExpressionValue(str, "it");
                return postApi.getsByTag(str, SortOrder.Recent, null, 20, false);
            }
        }, error);
    }

    /**
     * Makes the same request as reloadRecentPosts; the page argument is only a trigger.
     */
    private static final Maybe<PagedResult<Post>> reloadRecentPostsPage(final TagPostViewModel3 tagPostViewModel3, PublishSubject<Throwable> error,
                                                         final PostApi postRepository, final Ref.ObjectRef latestTag,
                                                         PagedResult<Post> p)
    {
        Intrinsics.checkNotNullParameter(error, "$error");
        Intrinsics.checkNotNullParameter(postRepository, "$postRepository");
        Intrinsics.checkNotNullParameter(latestTag, "$latestTag");
        Intrinsics.checkNotNullParameter(p, "it");
        return tagPostViewModel3.singleUseCase(new Function0<Single<PagedResult<Post>>>()
        {
            @Override
            final public Single<PagedResult<Post>> invoke()
            {
                return postRepository.getsByTag((String) latestTag.element, SortOrder.Recent, null, 20, true);
            }
        }, error);
    }

    /**
     * Uses the stored sort, not a fixed one, so a refresh keeps whichever order the last load
     * chose.
     */
    private static final Maybe<PagedResult<Post>> reloadRankingPostsPage(final TagPostViewModel3 tagPostViewModel3, PublishSubject<Throwable> error,
                                                          final PostApi postRepository, final Ref.ObjectRef latestTag,
                                                          final Ref.ObjectRef latestOrderBy, UiEventType p)
    {
        Intrinsics.checkNotNullParameter(error, "$error");
        Intrinsics.checkNotNullParameter(postRepository, "$postRepository");
        Intrinsics.checkNotNullParameter(latestTag, "$latestTag");
        Intrinsics.checkNotNullParameter(latestOrderBy, "$latestOrderBy");
        Intrinsics.checkNotNullParameter(p, "it");
        return tagPostViewModel3.singleUseCase(new Function0<Single<PagedResult<Post>>>()
        {
            @Override
            final public Single<PagedResult<Post>> invoke()
            {
                return postRepository.getsByTag((String) latestTag.element, (SortOrder) latestOrderBy.element, null, 20, true);
            }
        }, error);
    }

    /**
     * Turns any failure of the first recent request into an empty page.
     */
    private static final PagedResult<Post> recentPostsOnError(Throwable it)
    {
        Intrinsics.checkNotNullParameter(it, "it");
        return PagedResult.Companion.empty();
    }

    /**
     * Each call returns a new object, but all of them push into the same subjects.
     */
    @Override // kr.fenmenix.app.core.ui.BaseViewModel
    public TagPostListActions input()
    {
        return new TagPostListActions()
        {
            // Feeds both tagSubject chains: the ranking strip and the recent-sorted list.
            public void bindPostList(String str)
            {
                Intrinsics.checkNotNullParameter(str, "tag");
                tagSubject.onNext(str);
            }

            public void bindPostListByRanking(String str)
            {
                Intrinsics.checkNotNullParameter(str, "tag");
                rankingTagSubject.onNext(str);
            }

            public void bindPostListByRecent(String str)
            {
                Intrinsics.checkNotNullParameter(str, "tag");
                recentTagSubject.onNext(str);
            }

            @Override // kr.fenmenix.app.post.ui.tag.TagPostListActions
            public void clickCreativeMenu()
            {
                creativeMenuClicks.onNext(UiEventType.CLICK);
            }

            @Override // kr.fenmenix.app.post.ui.tag.TagPostListActions
            public void clickOrderBy()
            {
                orderByClicks.onNext(UiEventType.CLICK);
            }

            @Override // kr.fenmenix.app.post.ui.tag.TagPostListActions
            public void refreshPostList()
            {
                // EVENT and CLICK are never read by the chains; only the push matters.
                refreshRequests.onNext(UiEventType.EVENT);
            }

            @Override // kr.fenmenix.app.post.ui.tag.TagPostListActions
            public void requestNextPostList()
            {
                nextPageRequests.onNext(UiEventType.EVENT);
            }
        };
    }

    /**
     * Each call returns a new wrapper over the same subjects, so all observers share one stream
     * per output.
     */
    @Override // kr.fenmenix.app.core.ui.BaseViewModel
    public TagPostListOutputs output()
    {
        return new TagPostListOutputs()
        {
            @Override // kr.fenmenix.app.post.ui.tag.TagPostListOutputs
            public Observable<String> goCreativeMenu()
            {
                // Emits the current tag only when a signed-in user taps the creative menu.
                return creativeMenuSignal;
            }

            @Override // kr.fenmenix.app.post.ui.tag.TagPostListOutputs
            public Observable<Unit> goLoginPage()
            {
                return loginPageSignal;
            }

            @Override // kr.fenmenix.app.post.ui.tag.TagPostListOutputs
            public Observable<List<Post>> nextPostList()
            {
                // Carries only the rows of each further page, never the whole list.
                return nextPostList;
            }

            @Override // kr.fenmenix.app.post.ui.tag.TagPostListOutputs
            public Observable<String> orderText()
            {
                return orderText;
            }

            @Override // kr.fenmenix.app.post.ui.tag.TagPostListOutputs
            public Observable<List<Post>> postList()
            {
                return postList;
            }

            public Observable<Integer> titleBackground()
            {
                // Emits the drawable id chosen by the last sort load that finished.
                return titleBackground;
            }

            public Observable<Boolean> showRankingPostList()
            {
                // True when the ranking strip has rows, false when its page was empty.
                return showRankingPostList;
            }

            public Observable<List<Post>> rankingPostList()
            {
                return rankingPostList;
            }

            @Override // kr.fenmenix.app.post.ui.tag.TagPostListOutputs
            public Observable<Boolean> showEmptyView()
            {
                return emptyViewShown;
            }

            @Override // kr.fenmenix.app.post.ui.tag.TagPostListOutputs
            public Observable<String> totalTagCount()
            {
                return totalTagCount;
            }

            @Override // kr.fenmenix.app.post.ui.tag.TagPostListOutputs
            public Observable<List<Triple<Integer, Integer, Function0<Unit>>>> showOrderByMenu()
            {
                // Emits a new two-entry menu on each order-by click.
                return orderByMenu;
            }
        };
    }
}
