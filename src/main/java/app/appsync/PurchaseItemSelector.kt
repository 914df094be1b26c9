/*
 * Maps PurchaseItemMutation data to a PurchaseResult by calling purchaseItem() on it and returning
 * its value.
 */
package app.appsync

import kr.fenmenix.app.di.PurchaseItemMutation

internal object PurchaseItemSelector :
    (PurchaseItemMutation.Data) -> PurchaseItemMutation.PurchaseResult {
    override fun invoke(it: PurchaseItemMutation.Data): PurchaseItemMutation.PurchaseResult =
        it.purchaseItem()
}
