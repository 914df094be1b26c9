package kr.fenmenix.app.t3.ui.search;

import c.h.a.f_2;

import e.a.g1.b_2;
import e.a.k0;
import e.a.y;

import app.core.threading.a_2;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function0;

import kr.fenmenix.app.t3.api.BaseSearchApi;
import kr.fenmenix.app.model.SearchResult;
import kr.fenmenix.app.t3.data.model.User;
import kr.fenmenix.app.model.UserRole;
import kr.fenmenix.app.core.ui.SchedulersViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns each query into a search and publishes the tags, the non-deleted users and the result page
 * to open.
 */
public final class SearchViewModel extends SchedulersViewModel {

    private final b_2<String> queryRelay;

    private final b_2<List<String>> tagsRelay;
    private final b_2<List<User>> usersRelay;
    private final b_2<Integer> showPageRelay;

    public SearchViewModel(final BaseSearchApi searchRepository,
                           final a_2 schedulersProvider) {
        super(schedulersProvider);

        queryRelay = b_2.create();

        tagsRelay = b_2.create();
        usersRelay = b_2.create();
        showPageRelay = b_2.create();

        final b_2<Throwable> error = b_2.create();

        // flatMapMaybe starts a search for every query without cancelling earlier ones. Results of
        // overlapping queries can therefore arrive in any order.
        getCompositeDisposable().addAll(
                queryRelay
                        .flatMapMaybe(it -> searchSingle(this, error, searchRepository, it))
                        .subscribe(searchResult -> publishResults(this, searchResult), f_2::d)
        );
    }

    private static final y<SearchResult> searchSingle(SearchViewModel this$0,
                                                      final b_2 $error,
                                                      final BaseSearchApi $searchRepository,
                                                      final String it) {
        Function0<k0<SearchResult>> searchAction = () -> $searchRepository.query(it);

        return this$0.singleUseCase(searchAction, $error);
    }

    /**
     * Publishing order is tags, then users, then the page index, so the page switch follows the
     * lists it refers to.
     */
    private static final void publishResults(SearchViewModel this$0, SearchResult result) {
        this$0.tagsRelay.onNext(result.getTags());

        // Only users that are not deleted are shown.
        List<User> activeUsers = new ArrayList<>();
        for (User user : result.getUsers()) {
            if (user.getDeleted() == UserRole.Normal) {
                activeUsers.add(user);
            }
        }
        this$0.usersRelay.onNext(activeUsers);

        int tagCount = result.getTags().size();
        int activeUserCount = 0;
        // This counts the same users the filter above keeps, so it equals activeUsers.size().
        for (User user : result.getUsers()) {
            if (user.getDeleted() == UserRole.Normal) {
                activeUserCount++;
            }
        }

        // Page 1 (creators) is chosen only when active users strictly outnumber tags. For example,
        // 3 tags and 5 users give 1, 2 and 2 give 0, and an empty result gives 0.
        this$0.showPageRelay.onNext(tagCount < activeUserCount ? 1 : 0);
    }

    @Override
    public SearchInput input() {
        // Each call returns a new wrapper, but every wrapper feeds the same queryRelay.
        return new SearchInput() {
            @Override
            public void query(String param) {
                queryRelay.onNext(param);
            }
        };
    }

    @Override
    public SearchResultOutput output() {
        return new SearchResultOutput() {
            @Override
            public Observable<List<String>> resultTags() {
                return tagsRelay;
            }

            @Override
            public Observable<List<User>> resultUsers() {
                return usersRelay;
            }

            @Override
            public Observable<Integer> showResultPage() {
                return showPageRelay;
            }
        };
    }
}
