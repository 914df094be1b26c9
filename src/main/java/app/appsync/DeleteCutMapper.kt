/*
 * Function object returning the nullable integer from deleteCut() on DeleteCutData as is.
 */
package app.appsync

import kr.fenmenix.app.di.DeleteCutMutation

object DeleteCutMapper : (DeleteCutMutation.DeleteCutData) -> Int? {
    override fun invoke(p1: DeleteCutMutation.DeleteCutData): Int? {
        return p1.deleteCut()
    }
}
