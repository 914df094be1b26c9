/*
 * Keeps the cash station's row list and runs its two ways of getting cash. Banner rows from
 * itemApi and product details from Google Play Billing each feed a subject, and combineLatest
 * turns the pair into the items list. The product query starts only after the billing connection
 * reports OK. purchaseCash opens the Play purchase sheet, and its outcome comes back through
 * onPurchasesUpdated, which sends each purchased token to exchangeCash and consumes the purchase
 * only after the backend reports Success. Point exchanges skip Play, and both paths end in
 * onExchanged, which either signals a wallet refresh or posts a failure.
 */
package kr.fenmenix.app.t3.ui.store

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.appsync.AppConfig
import app.core.threading.SchedulerProvider
import kr.fenmenix.app.di.EventType
import kr.fenmenix.app.di.InteractionFailure
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.formatedNumber
import kr.fenmenix.app.di.toBaseThrowable
import kr.fenmenix.app.model.Banner
import kr.fenmenix.app.model.ExchangeResult
import kr.fenmenix.app.model.PurchaseResult
import kr.fenmenix.app.core.ui.SchedulersViewModel
import kr.fenmenix.app.t3.api.CashPointApi
import kr.fenmenix.app.t3.api.ItemApi
import kr.fenmenix.app.t3.ui.store.CashItemListAdapter.Companion as Rows

/**
 * The cash station: the wallet, banners, point-to-cash exchange and cash packs bought through
 * Google Play. A paid purchase's token goes to the backend (exchangeCash); once it is taken the
 * purchase is consumed and the wallet refreshes.
 */
class StoreViewModel(
    private val context: Context,
    appConfig: AppConfig,
    private val cashPointApi: CashPointApi,
    itemApi: ItemApi,
    schedulerProvider: SchedulerProvider
) : SchedulersViewModel(schedulerProvider) {

    /**
     * Each call only starts work; its outcome arrives later through refreshWallet or the failure
     * subject, not as a return value.
     */
    interface Inputs {
        fun purchaseCash(item: Pair<Activity, SkuDetails>)
        fun purchaseCashFromPoint(point: Int)
    }

    interface Outputs {
        fun items(): Observable<List<CashItemListAdapter.ItemData>>
        fun refreshWallet(): Observable<Unit>
    }

    /**
     * Both subjects start with an empty list, so combineLatest emits a first list at once, before
     * the banner call or the product query answers. Without the defaults, nothing would show until
     * both had arrived.
     */
    private val bannerSubject = BehaviorSubject.createDefault(emptyList<CashItemListAdapter.Banner>())
    private val skuSubject = BehaviorSubject.createDefault(emptyList<SkuDetails>())
    /**
     * A BehaviorSubject, so a screen that subscribes late still gets the latest list.
     * refreshWalletSubject is a PublishSubject and reaches only subscribers present when it fires.
     */
    private val itemsSubject = BehaviorSubject.create<List<CashItemListAdapter.ItemData>>()
    private val refreshWalletSubject = PublishSubject.create<Unit>()

    /**
     * Every purchase update from the billing flow lands in onPurchasesUpdated.
     * enablePendingPurchases lets Play accept pending payments, and the state filter there drops
     * those.
     */
    private val billingClient = BillingClient.newBuilder(context)
        .setListener(::onPurchasesUpdated)
        .enablePendingPurchases()
        .build()

    init {
        // Both subscriptions are held in compositeDisposable. Their errors are only logged, which
        // leaves the subjects at their last list.
        compositeDisposable.addAll(
            Observable.combineLatest(bannerSubject, skuSubject, BiFunction(::buildItems))
                .subscribe(itemsSubject::onNext, Logger::d),
            singleUseCase { itemApi.get(BANNER_TYPE) }
                .map(::toBanners)
                .subscribe(bannerSubject::onNext, Logger::d)
        )
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                Logger.d("billing setup: ${result.responseCode} ${result.debugMessage}")
                // Any other setup code leaves the product list empty, so the cash section does not
                // appear. A disconnect below is only logged.
                if (result.responseCode == BillingClient.BillingResponseCode.OK) querySkus()
            }

            override fun onBillingServiceDisconnected() {
                Logger.d("billing disconnected")
            }
        })
    }

    private fun querySkus() {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(CASH_SKUS)
            .setType(BillingClient.SkuType.INAPP)
            .build()
        // A failed query or a null list sends nothing and keeps the previous list. Sorting by
        // priceAmountMicros puts cheaper packs first whatever order CASH_SKUS has, and that
        // position decides the 200+ ids.
        billingClient.querySkuDetailsAsync(params) { result, skus ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK && skus != null) {
                skuSubject.onNext(skus.sortedBy { it.priceAmountMicros })
            }
        }
    }

    /**
     * Items are read by index from the group, ordered by show order, then numbered by their
     * position after sorting. With show orders 3 and 1, the second item becomes Banner 0. A
     * missing image or link becomes an empty string.
     */
    private fun toBanners(banner: Banner): List<CashItemListAdapter.Banner> =
        (0 until banner.group.length()).map { banner.getItem(it) }
            .sortedBy { banner.getShowOrder(it) }
            .mapIndexed { i, item ->
                CashItemListAdapter.Banner(i, banner.getImageSrc(item).orEmpty(), banner.getLink(item).orEmpty())
            }

    /** Ids are unique across all rows: sections below 100, point packs 100+, cash packs 200+. */
    private fun buildItems(
        banners: List<CashItemListAdapter.Banner>,
        skus: List<SkuDetails>
    ): List<CashItemListAdapter.ItemData> = mutableListOf<CashItemListAdapter.ItemData>().apply {
        // Worked ids: with no banners and no products the list is 1, 2, 4, 100, 101, 102, 6. With
        // banners and two products it is 1, 2, 3, 4, 100, 101, 102, 5, 200, 201, 6.
        add(CashItemListAdapter.ItemData(1, Rows.view_type_wallet, Unit))
        add(CashItemListAdapter.ItemData(2, Rows.view_type_line, Unit))
        if (banners.isNotEmpty()) add(CashItemListAdapter.ItemData(3, Rows.view_type_banner, banners))
        add(CashItemListAdapter.ItemData(4, Rows.view_type_title, context.getString(R.string.title_cash_station_point)))
        POINT_PACKS.forEachIndexed { i, point ->
            val amount = context.formatedNumber(point)
            // A point pack shows its formatted amount in both text slots and carries the raw point
            // count as amount.
            val currency = CashItemListAdapter.Currency(0, amount, amount, "", amount = point)
            add(CashItemListAdapter.ItemData(100L + i, Rows.view_type_item_point, currency))
        }
        // Without products, the cash title is left out along with the packs.
        if (skus.isNotEmpty()) {
            add(CashItemListAdapter.ItemData(5, Rows.view_type_title, context.getString(R.string.title_cash_station_cash)))
            skus.forEachIndexed { i, sku ->
                val currency = CashItemListAdapter.Currency(0, sku.title, sku.price, "", sku)
                add(CashItemListAdapter.ItemData(200L + i, Rows.view_type_item_cash, currency))
            }
        }
        add(CashItemListAdapter.ItemData(6, Rows.view_type_footer, Unit))
    }

    /** Only purchases in the PURCHASED state are sent; pending and cancelled ones are not. */
    private fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        Logger.d("billing purchase: ${result.responseCode} ${result.debugMessage}")
        // A non-OK code, such as a user cancel, ends here, and nothing is sent or consumed.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) return
        // Each purchased item gets its own exchange call. consume is handed to onExchanged, so it
        // runs only after the backend answers Success. A failed exchange leaves the purchase
        // unconsumed.
        purchases.orEmpty()
            .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            .forEach { purchase ->
                compositeDisposable.add(
                    singleUseCase({ cashPointApi.exchangeCash(purchase.purchaseToken) }, EventType.CashExchange)
                        .subscribe({ onExchanged(it, EventType.CashExchange) { consume(purchase) } }, Logger::d)
                )
            }
    }

    private fun consume(purchase: Purchase) {
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        // The consume result is only logged. The wallet refresh in onExchanged fires right after
        // this call starts and does not wait for it.
        billingClient.consumeAsync(params) { result, _ -> Logger.d("billing consume: ${result.responseCode}") }
    }

    /**
     * onSuccess runs before the refresh signal. A non-Success result becomes an InteractionFailure
     * tagged with the caller's event type, and no refresh is sent.
     */
    private fun onExchanged(exchange: ExchangeResult, type: EventType, onSuccess: () -> Unit = {}) {
        if (exchange.result == PurchaseResult.Success) {
            onSuccess()
            refreshWalletSubject.onNext(Unit)
        } else {
            failureSubject.onNext(InteractionFailure(exchange.result.toBaseThrowable(), type))
        }
    }

    override fun input(): Inputs = object : Inputs {
        override fun purchaseCash(item: Pair<Activity, SkuDetails>) {
            val params = BillingFlowParams.newBuilder().setSkuDetails(item.second).build()
            // The returned result only tells whether the sheet opened. The purchase itself reports
            // through the listener set on billingClient.
            val result = billingClient.launchBillingFlow(item.first, params)
            Logger.d("billing flow: ${result.responseCode} ${result.debugMessage}")
        }

        override fun purchaseCashFromPoint(point: Int) {
            // Points become cash on the backend alone, so there is nothing to consume, and Success
            // just refreshes the wallet.
            compositeDisposable.add(
                singleUseCase({ cashPointApi.exchangePointToCash(point) }, EventType.PointExchange)
                    .subscribe({ onExchanged(it, EventType.PointExchange) }, Logger::d)
            )
        }
    }

    override fun output(): Outputs = object : Outputs {
        override fun items(): Observable<List<CashItemListAdapter.ItemData>> = itemsSubject

        override fun refreshWallet(): Observable<Unit> = refreshWalletSubject
    }

    override fun dispose() {
        super.dispose()
        // The Play connection is closed here, besides whatever super.dispose releases.
        billingClient.endConnection()
    }

    companion object {
        /** The banner type the backend keeps for the cash station. */
        const val BANNER_TYPE = 2
        /**
         * Product ids asked of Play as one-time INAPP items. A product Play does not return gives
         * no row.
         */
        val CASH_SKUS = listOf("cash_500", "cash_1000")
        /**
         * Point amounts offered for exchange, listed in this order with ids 100, 101 and 102.
         */
        val POINT_PACKS = listOf(100, 500, 1000)
    }
}
