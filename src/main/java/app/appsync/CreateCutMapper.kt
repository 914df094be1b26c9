/*
 * Function object returning the nullable createCut() value of CreateCutMutation.Data, passed
 * through unchanged.
 */
package app.appsync

import kr.fenmenix.app.di.CreateCutMutation

object CreateCutMapper : (CreateCutMutation.Data) -> CreateCutMutation.Cut? {
    override fun invoke(p1: CreateCutMutation.Data): CreateCutMutation.Cut? {
        return p1.createCut()
    }
}
