/*
 * Stateless function object mapping GetTermsData to its terms list, returned as is.
 */
package app.appsync

import kr.fenmenix.app.di.GetTermsQuery

internal object TermsSelector :
    (GetTermsQuery.GetTermsData) -> List<GetTermsQuery.Term> {
    override fun invoke(it: GetTermsQuery.GetTermsData): List<GetTermsQuery.Term> =
        it.terms
}
