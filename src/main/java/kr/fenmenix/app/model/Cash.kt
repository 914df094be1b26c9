package kr.fenmenix.app.model

/**
 * 캐시 정보
 */
data class Cash(
    val amount: Int
)
