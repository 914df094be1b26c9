/*
 * Loads the store goods list in pages of 20. bindGoods first emits twenty empty placeholder rows,
 * then emits the fetched first page; both go out on goodsList with header rows prepended.
 * requestNextGoods fetches the following page with the token saved from the previous response and
 * emits only its rows on nextGoodsList. Both chains read and write one shared token holder, so
 * next-page requests do nothing until a first page has arrived. Both subscriptions are owned by
 * the composite disposable, and stream errors are logged.
 */
package kr.fenmenix.app.t3.ui.store;

import com.orhanobut.logger.Logger;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import app.core.threading.SchedulerProvider;

import kr.fenmenix.app.core.ui.SchedulersViewModel;

import java.util.ArrayList;
import java.util.List;

import kr.fenmenix.app.model.RequestBuilder;
import kr.fenmenix.app.model.StoreItem;
import kr.fenmenix.app.ui.events.UiEventType;
import kr.fenmenix.app.t3.api.AccountApi;
import kr.fenmenix.app.t3.api.CashPointApi;

public final class StoreListViewModel extends SchedulersViewModel {

    private final PublishSubject<UiEventType> bindSubject;
    private final PublishSubject<UiEventType> nextSubject;
    private final PublishSubject<String> paramSubject;
    private final PublishSubject<List<StoreItem>> goodsSubject;
    private final PublishSubject<List<StoreItem>> nextGoodsSubject;
    private final PublishSubject<String> latestTokenSubject;

    public StoreListViewModel(
            final CashPointApi storeRepository,
            final AccountApi authProvider,
            final SchedulerProvider schedulersProvider) {

        super(schedulersProvider);

        bindSubject = PublishSubject.create();
        nextSubject = PublishSubject.create();
        paramSubject = PublishSubject.create();
        goodsSubject = PublishSubject.create();
        nextGoodsSubject = PublishSubject.create();
        latestTokenSubject = PublishSubject.create();
        final PublishSubject<Throwable> errorSubject = PublishSubject.create();

        // Starts null, and a null or empty token makes the next-page filter drop requests. Paging
        // therefore needs bindGoods first and stops when the server returns no token.
        final kotlin.jvm.internal.Ref.ObjectRef<String> latestNextToken = new kotlin.jvm.internal.Ref.ObjectRef<>();

        getCompositeDisposable().addAll(
                bindSubject
                        .doOnNext(e -> {
                            // Placeholder count matches the page size of 20 requested below, so
                            // the list has its final shape before data arrives.
                            final List<StoreItem> items = new ArrayList<>();
                            for (int i = 0; i < 20; i++) {
                                items.add(StoreItem.Companion.empty());
                            }
                            goodsSubject.onNext(withHeaderItems(items, authProvider.isSignInUser()));
                        })
                        .flatMapMaybe(e -> singleUseCase(() ->
                                storeRepository.getStoreItems(buildTypeQuery(0), null, 20, true), errorSubject))
                        .subscribe(page -> {
                            // Saving the first page's token both enables paging and, after a later
                            // bindGoods, restarts it from the first page.
                            latestNextToken.element = page.getNextToken();
                            // Sign-in state is read again here rather than reused from the
                            // placeholder step, so the header rows match the state at response
                            // time.
                            goodsSubject.onNext(withHeaderItems(page.getRows(), authProvider.isSignInUser()));
                        }, Logger::d),
                nextSubject
                        .filter(e -> latestNextToken.element != null && latestNextToken.element.length() != 0)
                        .doOnNext(e -> {})
                        .flatMapMaybe(e -> {
                            // A page is used only if the token it was requested with is still the
                            // latest, so repeated or superseded requests are dropped.
                            final String requestedToken = latestNextToken.element;
                            return Maybe.wrap(singleUseCase(() ->
                                    storeRepository.getStoreItems(buildTypeQuery(0), requestedToken, 20, true), errorSubject))
                                    .filter(page -> requestedToken.equals(latestNextToken.element));
                        })
                        .subscribe(page -> {
                            latestNextToken.element = page.getNextToken();
                            // No header rows are added here, so subscribers append these rows to
                            // the list they already hold.
                            nextGoodsSubject.onNext(page.getRows());
                        }, Logger::d));
    }

    /**
     * Both fetches pass 0, so they always ask for the same item type; the query is the builder's
     * toString form.
     */
    private String buildTypeQuery(final int type) {

        return new RequestBuilder()
                .setType(type)
                .toString();
    }

    // Prepends placeholder rows; signed-in users get an extra pair.
    private List<StoreItem> withHeaderItems(final List<StoreItem> items, final boolean signedIn) {

        // Example: 20 rows for a signed-in user give 23 items (-10, -11, -10, then the rows), and
        // for a guest 21 items.
        final List<StoreItem> result = new ArrayList<>();

        result.add(StoreItem.Companion.empty(-10));
        if (signedIn) {
            result.add(StoreItem.Companion.empty(-11));
            result.add(StoreItem.Companion.empty(-10));
        }
        result.addAll(items);

        return result;
    }

    /** Inputs */
    @Override
    public StoreListInputs input() {

        return new StoreListInputs() {
            @Override
            public void bindGoods() {

                // The event value itself is ignored; each emission triggers one
                // placeholder-then-fetch cycle.
                bindSubject.onNext(UiEventType.EVENT);
            }

            public void setParam(String param) {

                paramSubject.onNext(param);
            }

            @Override
            public void requestNextGoods() {

                nextSubject.onNext(UiEventType.EVENT);
            }
        };
    }

    /** Outputs */
    @Override
    public StoreListOutputs output() {

        return new StoreListOutputs() {

            public Observable<String> latestToken() {

                return latestTokenSubject;
            }

            @Override
            public Observable<List<StoreItem>> goodsList() {

                // A PublishSubject does not replay, so views must subscribe before calling
                // bindGoods or they miss the placeholders and the first page.
                return goodsSubject;
            }

            @Override
            public Observable<List<StoreItem>> nextGoodsList() {

                return nextGoodsSubject;
            }
        };
    }
}
