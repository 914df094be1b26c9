/*
 * Function object returning the nullable cut property of GetCutData unchanged.
 */
package app.appsync

import kr.fenmenix.app.di.GetCutQuery

object GetCutMapper : (GetCutQuery.GetCutData) -> GetCutQuery.Cut? {
    override fun invoke(p1: GetCutQuery.GetCutData): GetCutQuery.Cut? {
        return p1.cut
    }
}
