/*
 * Function object returning the nullable updateCuts() list from UpdateCutsData as is, without
 * filtering or conversion.
 */
package app.appsync

import kr.fenmenix.app.di.UpdateCutsMutation

object UpdateCutsMapper : (UpdateCutsMutation.UpdateCutsData) -> List<UpdateCutsMutation.Cut>? {
    override fun invoke(p1: UpdateCutsMutation.UpdateCutsData): List<UpdateCutsMutation.Cut>? {
        return p1.updateCuts()
    }
}
