/*
 * Stateless function object mapping CutsData to its cuts list, passed through as is.
 */
package app.appsync

import kr.fenmenix.app.di.GetCutsQuery

internal object CutsSelector :
    (GetCutsQuery.CutsData) -> List<GetCutsQuery.Cut> {
    override fun invoke(it: GetCutsQuery.CutsData): List<GetCutsQuery.Cut> = it.cuts
}
