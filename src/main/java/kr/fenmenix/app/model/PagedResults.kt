package kr.fenmenix.app.model

/**
 * PagedResult as the Kotlin callers build it: by name, with total defaulting to 0 (a null total
 * reads as 0).
 */
fun <T> PagedResult(rows: List<T>, nextToken: String, total: Int? = 0): PagedResult<T> =
    PagedResult(rows, nextToken, total ?: 0, 0, null)
