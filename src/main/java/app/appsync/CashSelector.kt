/*
 * Stateless function object mapping GetCashQuery data to its cash field.
 */
package app.appsync

import kr.fenmenix.app.di.GetCashQuery

internal object CashSelector : (GetCashQuery.Data) -> GetCashQuery.Cash {
    override fun invoke(it: GetCashQuery.Data): GetCashQuery.Cash = it.cash
}
