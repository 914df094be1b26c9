package kr.fenmenix.app.t3.ui.search;

import c.h.a.f_2;

import e.a.g1.b_2;

import app.core.threading.a_2;

import io.reactivex.Observable;

import kr.fenmenix.app.t3.api.BaseSearchApi;
import kr.fenmenix.app.t3.events.Parameter;
import kr.fenmenix.app.core.ui.SchedulersViewModel;

import kotlin.Unit;

/**
 * Turns search-bar actions into UI events: whether to show the search page, clear the text, or
 * finish.
 */
public final class SearchBarViewModel extends SchedulersViewModel {

    private final b_2<String> queryRelay;
    private final b_2<Parameter> backRelay;
    private final b_2<Parameter> clearTextRelay;

    private final b_2<Boolean> showSearchRelay;

    private final b_2<Unit> clearTextSubject;
    private final b_2<Unit> finishSubject;

    public SearchBarViewModel(BaseSearchApi searchRepository,
                              a_2 schedulersProvider) {
        super(schedulersProvider);

        queryRelay = b_2.create();
        backRelay = b_2.create();
        clearTextRelay = b_2.create();
        showSearchRelay = b_2.create();
        clearTextSubject = b_2.create();
        finishSubject = b_2.create();

        // Created but never used.
        b_2<Throwable> error = b_2.create();

        Observable<String> sharedQuery = queryRelay.share();

        getCompositeDisposable().addAll(
                sharedQuery
                        .map(it -> isNonEmpty(it))
                        .subscribe(it -> emitShowSearch(this, it), f_2::d),
                clearTextRelay.subscribe(q -> emitClearText(this, q), f_2::d),
                backRelay.subscribe(q -> emitFinish(this, q), f_2::d)
        );
    }

    /**
     * Callers must pass non-null text. Empty text maps to false, and anything longer maps to true.
     */
    private static final Boolean isNonEmpty(String it) {
        return it.length() > 0;
    }

    private static final void emitShowSearch(SearchBarViewModel this$0, Boolean it) {
        this$0.showSearchRelay.onNext(it);
    }

    /**
     * The Parameter value is ignored, so every clear click emits exactly one Unit.
     */
    private static final void emitClearText(SearchBarViewModel this$0, Parameter it) {
        this$0.clearTextSubject.onNext(Unit.INSTANCE);
    }

    /**
     * Each back click emits one Unit on finish, whatever Parameter it carries.
     */
    private static final void emitFinish(SearchBarViewModel this$0, Parameter it) {
        this$0.finishSubject.onNext(Unit.INSTANCE);
    }

    @Override
    public SearchInputActions input() {
        return new SearchInputActions() {
            @Override
            public void query(String param) {
                queryRelay.onNext(param);
            }

            public void clickBack() {
                backRelay.onNext(Parameter.CLICK);
            }

            @Override
            public void clickClearText() {
                clearTextRelay.onNext(Parameter.CLICK);
            }
        };
    }

    @Override
    public SearchViewOutput output() {
        // Each call returns a new wrapper over the same subjects, so repeated calls to output() do
        // not create new event sources.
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
