package kr.fenmenix.app.t3.api;

import e.a.k0;

import kr.fenmenix.app.model.Amount;
import kr.fenmenix.app.model.Cash;
import kr.fenmenix.app.model.ExchangeResult;
import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.model.PurchaseItemResult;
import kr.fenmenix.app.model.StoreItem;

/**
 * Results come back as wrapped types. Point exchange takes an int amount, while cash exchange
 * takes a product id string.
 */
public interface CashPointApi {
    k0<PurchaseItemResult> purchaseItem(int itemId);

    k0<Cash> getCash();

    k0<Amount> getPoint();

    k0<ExchangeResult> exchangePointToCash(int point);

    k0<ExchangeResult> exchangeCash(String productId);

    k0<PagedResult<StoreItem>> getStoreItems(String type, String text, int cursor, boolean refresh);

    k0<StoreItem> getStoreItem(int itemId);
}
