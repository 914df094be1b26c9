/*
 * Runs a repository search for each query string and splits each result into a tag list, a
 * filtered user list and a preferred tab index. Queries pushed through input() pass through
 * flatMapMaybe into the repository call wrapped by singleUseCase. Each result then feeds three
 * subjects that output() exposes. For each result the order of emissions is tags, then users, then
 * page index. flatMapMaybe does not cancel earlier searches, so overlapping queries deliver
 * results in the order they complete, not the order they were typed.
 */
package kr.fenmenix.app.t3.ui.search;

import com.orhanobut.logger.Logger;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;
import io.reactivex.MaybeSource;

import app.core.threading.SchedulerProvider;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function0;

import kr.fenmenix.app.t3.api.BaseSearchApi;
import kr.fenmenix.app.model.SearchResult;
import kr.fenmenix.app.model.User2;
import kr.fenmenix.app.model.UserRole;
import kr.fenmenix.app.core.ui.SchedulersViewModel;

import java.util.ArrayList;
import java.util.List;

public final class SearchViewModel extends SchedulersViewModel {

    private final PublishSubject<String> queryRelay;

    private final PublishSubject<List<String>> tagsRelay;
    private final PublishSubject<List<User2>> usersRelay;
    private final PublishSubject<Integer> showPageRelay;

    public SearchViewModel(final BaseSearchApi searchRepository,
                           final SchedulerProvider schedulersProvider) {
        super(schedulersProvider);

        queryRelay = PublishSubject.create();

        tagsRelay = PublishSubject.create();
        usersRelay = PublishSubject.create();
        showPageRelay = PublishSubject.create();

        // Passed to singleUseCase for every search; output() does not expose it.
        final PublishSubject<Throwable> error = PublishSubject.create();

        // flatMapMaybe subscribes to each search as its query arrives and merges all of their
        // results into one stream.
        getCompositeDisposable().addAll(
                queryRelay
                        .flatMapMaybe(it -> searchSingle(this, error, searchRepository, it))
                        .subscribe(searchResult -> publishResults(this, searchResult), Logger::d)
        );
    }

    private static final MaybeSource<SearchResult> searchSingle(SearchViewModel searchViewModel,
                                                      final PublishSubject $error,
                                                      final BaseSearchApi $searchRepository,
                                                      final String it) {
        // Wrapping the call in a Function0 means the repository query runs only when singleUseCase
        // invokes it.
        Function0<Single<SearchResult>> searchAction = () -> $searchRepository.query(it);

        return searchViewModel.singleUseCase(searchAction, $error);
    }

    private static final void publishResults(SearchViewModel searchViewModel, SearchResult result) {
        searchViewModel.tagsRelay.onNext(result.getTags());

        // Only users that are not deleted are shown.
        List<User2> activeUsers = new ArrayList<>();
        for (User2 user : result.getUsers()) {
            if (user.getDeleted() == UserRole.Normal) {
                activeUsers.add(user);
            }
        }
        searchViewModel.usersRelay.onNext(activeUsers);

        // Uses the same condition as the filter above, so activeUserCount always equals
        // activeUsers.size().
        int tagCount = result.getTags().size();
        int activeUserCount = 0;
        for (User2 user : result.getUsers()) {
            if (user.getDeleted() == UserRole.Normal) {
                activeUserCount++;
            }
        }

        // Users win only with strictly more entries: 3 tags and 5 users give 1 (users tab), 4 and
        // 4 give 0, and 0 and 0 give 0 (tags tab).
        searchViewModel.showPageRelay.onNext(tagCount < activeUserCount ? 1 : 0);
    }

    @Override
    public SearchInput input() {
        // Each call returns a new wrapper, but every wrapper pushes into the same queryRelay.
        return new SearchInput() {
            @Override
            public void query(String param) {
                queryRelay.onNext(param);
            }
        };
    }

    @Override
    public SearchResultOutput output() {
        // Returns the subjects directly; they do not replay, so a subscriber added after a search
        // misses that search's results.
        return new SearchResultOutput() {
            @Override
            public Observable<List<String>> resultTags() {
                return tagsRelay;
            }

            @Override
            public Observable<List<User2>> resultUsers() {
                return usersRelay;
            }

            @Override
            public Observable<Integer> showResultPage() {
                return showPageRelay;
            }
        };
    }
}
