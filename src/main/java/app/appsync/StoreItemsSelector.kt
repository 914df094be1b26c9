/*
 * Stateless function object mapping StoreItemsData to the StoreItemsPage held in its storeItems
 * field.
 */
package app.appsync

import kr.fenmenix.app.di.StoreItemsQuery

internal object StoreItemsSelector :
    (StoreItemsQuery.StoreItemsData) -> StoreItemsQuery.StoreItemsPage {
    override fun invoke(it: StoreItemsQuery.StoreItemsData): StoreItemsQuery.StoreItemsPage =
        it.storeItems
}
