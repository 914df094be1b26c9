/*
 * Function object that unwraps ExchangeCashMutation.Data into its nullable exchangeCash() result
 * with no conversion.
 */
package app.appsync

import kr.fenmenix.app.di.ExchangeCashMutation

object ExchangeCashMapper : (ExchangeCashMutation.Data) -> ExchangeCashMutation.ExchangeCash? {
    override fun invoke(p1: ExchangeCashMutation.Data): ExchangeCashMutation.ExchangeCash? {
        return p1.exchangeCash()
    }
}
