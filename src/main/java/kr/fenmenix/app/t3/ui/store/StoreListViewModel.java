package kr.fenmenix.app.t3.ui.store;

import c.h.a.f_2;

import e.a.b0;
import e.a.g1.b_2;

import app.core.threading.a_2;

import kr.fenmenix.app.core.ui.SchedulersViewModel;

import java.util.ArrayList;
import java.util.List;

import kr.fenmenix.app.model.RequestBuilder;
import kr.fenmenix.app.model.StoreItem;
import kr.fenmenix.app.ui.events.UiEventType;
import kr.fenmenix.app.t3.api.AccountApi;
import kr.fenmenix.app.t3.api.CashPointApi;

/**
 * bindGoods restarts paging from the first page, and each requestNextGoods fetches the page after
 * the last one received.
 */
public final class StoreListViewModel extends SchedulersViewModel {

    private final b_2<UiEventType> bindSubject;
    private final b_2<UiEventType> nextSubject;
    private final b_2<String> paramSubject;
    private final b_2<List<StoreItem>> goodsSubject;
    private final b_2<List<StoreItem>> nextGoodsSubject;
    private final b_2<String> latestTokenSubject;

    public StoreListViewModel(
            final CashPointApi storeRepository,
            final AccountApi authProvider,
            final a_2 schedulersProvider) {

        super(schedulersProvider);

        bindSubject = b_2.create();
        nextSubject = b_2.create();
        paramSubject = b_2.create();
        goodsSubject = b_2.create();
        nextGoodsSubject = b_2.create();
        latestTokenSubject = b_2.create();
        final b_2<Throwable> errorSubject = b_2.create();

        // Next-page token shared by both chains. It stays null until a first page arrives, so next
        // requests before then are dropped, as are any made after a page returns a null or empty
        // token.
        final kotlin.q0.d.l0<String> latestNextToken = new kotlin.q0.d.l0<>();

        getCompositeDisposable().addAll(
                bindSubject
                        .doOnNext(e -> {
                            // Twenty placeholders, matching the page size of 20, are emitted
                            // before the request starts, so the list has its full first-page
                            // length right away.
                            final List<StoreItem> items = new ArrayList<>();
                            for (int i = 0; i < 20; i++) {
                                items.add(StoreItem.Companion.empty());
                            }
                            goodsSubject.onNext(withHeaderItems(items, authProvider.isSignInUser()));
                        })
                        .flatMapMaybe(e -> singleUseCase(() ->
                                storeRepository.getStoreItems(buildTypeQuery(0), null, 20, true), errorSubject))
                        .subscribe(page -> {
                            // Every bind replaces the token, so paging restarts from the fresh
                            // first page.
                            latestNextToken.element = page.getNextToken();
                            goodsSubject.onNext(withHeaderItems(page.getRows(), authProvider.isSignInUser()));
                        }, f_2::d),
                nextSubject
                        .filter(e -> latestNextToken.element != null && latestNextToken.element.length() != 0)
                        .doOnNext(e -> {})
                        .flatMapMaybe(e -> singleUseCase(() ->
                                storeRepository.getStoreItems(buildTypeQuery(0), latestNextToken.element, 20, true), errorSubject))
                        .subscribe(page -> {
                            // Appended pages carry no header rows; only lists from goodsList start
                            // with them.
                            latestNextToken.element = page.getNextToken();
                            nextGoodsSubject.onNext(page.getRows());
                        }, f_2::d));
    }

    private String buildTypeQuery(final int type) {

        return new RequestBuilder()
                .setType(type)
                .toString();
    }

    // Prepends placeholder rows; signed-in users get an extra pair.
    private List<StoreItem> withHeaderItems(final List<StoreItem> items, final boolean signedIn) {

        // Example: 20 rows give 23 items when signed in and 21 when signed out. Sign-in state is
        // read on every call, so the placeholder list and the loaded list can differ.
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

        // Each call builds a new object, but all of them feed the same subjects.
        return new StoreListInputs() {
            @Override
            public void bindGoods() {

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

            public b0<String> latestToken() {

                return latestTokenSubject;
            }

            @Override
            public b0<List<StoreItem>> goodsList() {

                return goodsSubject;
            }

            @Override
            public b0<List<StoreItem>> nextGoodsList() {

                return nextGoodsSubject;
            }
        };
    }
}
