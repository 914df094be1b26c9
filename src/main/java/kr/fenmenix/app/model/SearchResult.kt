/*
 * Pairs matching tag names with matching users.
 */
package kr.fenmenix.app.model

/**
 * 검색 결과
 */
data class SearchResult(
    val tags: List<String>,
    val users: List<User2>
) {
    companion object {
        fun empty() = SearchResult(emptyList(), emptyList())
    }
}
