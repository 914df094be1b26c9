/*
 * Function object returning the nullable personas property of GetPersonasQuery.Data unchanged.
 */
package app.appsync

import kr.fenmenix.app.di.GetPersonasQuery

object GetPersonasMapper : (GetPersonasQuery.Data) -> GetPersonasQuery.GetPersonas? {
    override fun invoke(p1: GetPersonasQuery.Data): GetPersonasQuery.GetPersonas? {
        return p1.personas
    }
}
