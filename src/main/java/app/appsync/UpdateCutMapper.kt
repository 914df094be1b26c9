/*
 * Function object returning the nullable updateCut() cut from UpdateCutMutation.Data unchanged.
 */
package app.appsync

import kr.fenmenix.app.di.UpdateCutMutation

object UpdateCutMapper : (UpdateCutMutation.Data) -> UpdateCutMutation.Cut? {
    override fun invoke(p1: UpdateCutMutation.Data): UpdateCutMutation.Cut? {
        return p1.updateCut()
    }
}
