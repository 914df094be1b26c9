/*
 * Stateless function object mapping StoreItemData to the StoreItem held in its storeItem field.
 */
package app.appsync

import kr.fenmenix.app.di.StoreItemQuery

internal object StoreItemSelector :
    (StoreItemQuery.StoreItemData) -> StoreItemQuery.StoreItem {
    override fun invoke(it: StoreItemQuery.StoreItemData): StoreItemQuery.StoreItem = it.storeItem
}
