/*
 * Stateless function object mapping GetTermsHistoryQuery data to the TermsHistory in its
 * termsHistory field.
 */
package app.appsync

import kr.fenmenix.app.di.GetTermsHistoryQuery

internal object TermsHistorySelector :
    (GetTermsHistoryQuery.Data) -> GetTermsHistoryQuery.TermsHistory {
    override fun invoke(it: GetTermsHistoryQuery.Data): GetTermsHistoryQuery.TermsHistory =
        it.termsHistory
}
