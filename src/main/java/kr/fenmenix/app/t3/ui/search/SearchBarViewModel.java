/*
 * Turns search-bar input events into output signals: whether the typed query is non-empty, a
 * request to clear the text, and a request to finish. Calls on the object from input() push into
 * PublishSubjects. Subscriptions made in the constructor map those events onto a second set of
 * subjects, which output() hands out directly. PublishSubjects do not replay, so an observer of
 * output() only sees events emitted after it subscribes.
 */
package kr.fenmenix.app.t3.ui.search;

import com.orhanobut.logger.Logger;

import io.reactivex.subjects.PublishSubject;

import app.core.threading.SchedulerProvider;

import io.reactivex.Observable;

import kr.fenmenix.app.t3.api.BaseSearchApi;
import kr.fenmenix.app.ui.events.UiEventType;
import kr.fenmenix.app.core.ui.SchedulersViewModel;

import kotlin.Unit;

public final class SearchBarViewModel extends SchedulersViewModel {

    /**
     * Receives each raw query string sent through input().query.
     */
    private final PublishSubject<String> queryRelay;
    private final PublishSubject<UiEventType> backRelay;
    private final PublishSubject<UiEventType> clearTextRelay;

    /**
     * Carries the result of the empty check for each query, exposed as showSearchPage().
     */
    private final PublishSubject<Boolean> showSearchRelay;

    private final PublishSubject<Unit> clearTextSubject;
    private final PublishSubject<Unit> finishSubject;

    public SearchBarViewModel(BaseSearchApi searchRepository,
                              SchedulerProvider schedulersProvider) {
        super(schedulersProvider);

        queryRelay = PublishSubject.create();
        backRelay = PublishSubject.create();
        clearTextRelay = PublishSubject.create();
        showSearchRelay = PublishSubject.create();
        clearTextSubject = PublishSubject.create();
        finishSubject = PublishSubject.create();

        // Created but never used.
        PublishSubject<Throwable> error = PublishSubject.create();

        // share() lets every downstream subscriber use a single subscription to queryRelay; here
        // the empty-check chain is the only subscriber.
        Observable<String> sharedQuery = queryRelay.share();

        // All three subscriptions go into the composite disposable so they can be disposed
        // together. An error in a chain is passed to Logger.d, and that chain then stops
        // delivering events.
        getCompositeDisposable().addAll(
                sharedQuery
                        .map(it -> isNonEmpty(it))
                        .subscribe(it -> emitShowSearch(this, it), Logger::d),
                clearTextRelay.subscribe(q -> emitClearText(this, q), Logger::d),
                backRelay.subscribe(q -> emitFinish(this, q), Logger::d)
        );
    }

    /**
     * Counts characters only, so " " gives true and "" gives false.
     */
    private static final Boolean isNonEmpty(String it) {
        return it.length() > 0;
    }

    /**
     * The instance is passed in explicitly so the constructor lambda can reach the instance's
     * subject through a static helper.
     */
    private static final void emitShowSearch(SearchBarViewModel searchBarViewModel, Boolean it) {
        searchBarViewModel.showSearchRelay.onNext(it);
    }

    /**
     * The event type is ignored; every click becomes a single Unit signal on clearTextSubject.
     */
    private static final void emitClearText(SearchBarViewModel searchBarViewModel, UiEventType it) {
        searchBarViewModel.clearTextSubject.onNext(Unit.INSTANCE);
    }

    private static final void emitFinish(SearchBarViewModel searchBarViewModel, UiEventType it) {
        searchBarViewModel.finishSubject.onNext(Unit.INSTANCE);
    }

    /**
     * Each call builds a new wrapper, but every wrapper writes to the same relays, so callers may
     * call input() repeatedly.
     */
    @Override
    public SearchInputActions input() {
        return new SearchInputActions() {
            @Override
            public void query(String param) {
                queryRelay.onNext(param);
            }

            public void clickBack() {
                backRelay.onNext(UiEventType.CLICK);
            }

            @Override
            public void clickClearText() {
                clearTextRelay.onNext(UiEventType.CLICK);
            }
        };
    }

    /**
     * The subjects themselves are returned, so every subscriber receives the same events, and a
     * subscriber added after an event will not see it.
     */
    @Override
    public SearchViewOutput output() {
        return new SearchViewOutput() {
            @Override
            public Observable<Unit> clearText() {
                return clearTextSubject;
            }

            @Override
            public Observable<Unit> finish() {
                return finishSubject;
            }

            @Override
            public Observable<Boolean> showSearchPage() {
                return showSearchRelay;
            }
        };
    }
}
