/*
 * Maps SearchSuggestionQuery data to a SearchSuggestion by calling searchSuggestion() and
 * returning its value unchanged.
 */
package app.appsync

import kr.fenmenix.app.di.SearchSuggestionQuery

internal object SearchSuggestionSelector :
    (SearchSuggestionQuery.Data) -> SearchSuggestionQuery.SearchSuggestion {
    override fun invoke(it: SearchSuggestionQuery.Data): SearchSuggestionQuery.SearchSuggestion =
        it.searchSuggestion()
}
