/*
 * Bundles a Cash, a Point and a PurchaseResult into one immutable value.
 */
package kr.fenmenix.app.model

data class ExchangeResult(
    val cash: Cash,
    val point: Point,
    val result: PurchaseResult
)
