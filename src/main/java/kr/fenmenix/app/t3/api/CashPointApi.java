/*
 * Reactive contract for balances and the store. It reads cash and points, converts points to cash,
 * exchanges by product id, buys an item by id, and pages or fetches store items filtered by a type
 * string.
 */
package kr.fenmenix.app.t3.api;

import io.reactivex.Single;

import kr.fenmenix.app.model.Point;
import kr.fenmenix.app.model.Cash;
import kr.fenmenix.app.model.ExchangeResult;
import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.model.PurchaseItemResult;
import kr.fenmenix.app.model.StoreItem;

public interface CashPointApi {
    Single<PurchaseItemResult> purchaseItem(int itemId);

    Single<Cash> getCash();

    Single<Point> getPoint();

    Single<ExchangeResult> exchangePointToCash(int point);

    Single<ExchangeResult> exchangeCash(String productId);

    Single<PagedResult<StoreItem>> getStoreItems(String type, String text, int cursor, boolean refresh);

    Single<StoreItem> getStoreItem(int itemId);
}
