/*
 * Stateless function object mapping GetCutData to its cut field.
 */
package app.appsync

import kr.fenmenix.app.di.GetCutQuery

internal object CutSelector : (GetCutQuery.GetCutData) -> GetCutQuery.Cut {
    override fun invoke(it: GetCutQuery.GetCutData): GetCutQuery.Cut = it.cut
}
