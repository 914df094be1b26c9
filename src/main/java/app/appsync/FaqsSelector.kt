/*
 * Stateless function object mapping FaqsData to the FaqPage in its faqs field.
 */
package app.appsync

import kr.fenmenix.app.di.GetFaqsQuery

internal object FaqsSelector : (GetFaqsQuery.FaqsData) -> GetFaqsQuery.FaqPage {
    override fun invoke(it: GetFaqsQuery.FaqsData): GetFaqsQuery.FaqPage = it.faqs
}
