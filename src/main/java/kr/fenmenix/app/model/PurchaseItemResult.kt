package kr.fenmenix.app.model

/**
 * 스토어 아이템 구매 결과
 */
data class PurchaseItemResult(
    val cash: Cash,
    val item: StoreItem,
    val result: PurchaseResult
)
