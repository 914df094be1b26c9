/*
 * Maps SearchData to a SearchResult by returning what search() gives.
 */
package app.appsync

import kr.fenmenix.app.di.SearchQuery

internal object SearchSelector : (SearchQuery.SearchData) -> SearchQuery.SearchResult {
    override fun invoke(it: SearchQuery.SearchData): SearchQuery.SearchResult = it.search()
}
