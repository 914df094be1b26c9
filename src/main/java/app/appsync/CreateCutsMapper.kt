/*
 * Function object extracting the nullable createCuts() list from CreateCutsData; a null list is
 * returned as null.
 */
package app.appsync

import kr.fenmenix.app.di.CreateCutsMutation

object CreateCutsMapper : (CreateCutsMutation.CreateCutsData) -> List<CreateCutsMutation.CreateCutsCut>? {
    override fun invoke(p1: CreateCutsMutation.CreateCutsData): List<CreateCutsMutation.CreateCutsCut>? {
        return p1.createCuts()
    }
}
