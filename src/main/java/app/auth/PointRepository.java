/*
 * Backs the cash and point API by passing balance, store and exchange requests to the AppSync
 * repository. The two exchange methods share one AppSync call and are told apart by which argument
 * is set.
 */
package app.auth;

import io.reactivex.Single;

import app.appsync.AppSyncRepository;

import kr.fenmenix.app.model.Point;
import kr.fenmenix.app.model.PurchaseItemResult;
import kr.fenmenix.app.model.Cash;
import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.model.ExchangeResult;
import kr.fenmenix.app.model.StoreItem;
import kr.fenmenix.app.t3.api.CashPointApi;
import kr.fenmenix.app.di.ContextExtensionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PointRepository implements CashPointApi {
    private final AppSyncRepository appSync;

    public PointRepository(@NotNull()
    AppSyncRepository appSyncService) {
        super();
        appSync = appSyncService;
    }

    @NotNull()
    @Override
    public Single<Cash> getCash() {
        return appSync.getCash();
    }

    @NotNull()
    @Override
    public Single<Point> getPoint() {
        return appSync.getPoint();
    }

    @NotNull()
    @Override
    public Single<PagedResult<StoreItem>> getStoreItems(@Nullable()
            java.lang.String query, @Nullable()
            java.lang.String category, int size, boolean force) {
        // A non-null query is passed through ContextExtensionsKt.encode before sending, while a
        // null query stays null and category is sent without encoding.
        return appSync.getStoreItems(query == null ? null : ContextExtensionsKt.encode(query), category, size, force);
    }

    @NotNull()
    @Override
    public Single<StoreItem> getStoreItem(int id) {
        return appSync.getStoreItem(id);
    }

    @NotNull()
    @Override
    public Single<ExchangeResult> exchangePointToCash(int point) {
        // Point exchange sends the amount with a null purchase token.
        return appSync.exchangeCash(point, null);
    }

    @NotNull()
    @Override
    public Single<ExchangeResult> exchangeCash(@NotNull()
            java.lang.String purchaseToken) {
        // Token exchange sends 0 as the point amount, so exchangeCash("t") reaches AppSync as (0,
        // "t") while exchangePointToCash(100) reaches it as (100, null).
        return appSync.exchangeCash(0, purchaseToken);
    }

    @NotNull()
    @Override
    public Single<PurchaseItemResult> purchaseItem(int id) {
        return appSync.purchaseItem(id);
    }
}
