/*
 * Function object returning the nullable user property of GetUserQuery.Data unchanged.
 */
package app.appsync

import kr.fenmenix.app.di.GetUserQuery

object GetUserMapper : (GetUserQuery.Data) -> GetUserQuery.User? {
    override fun invoke(p1: GetUserQuery.Data): GetUserQuery.User? {
        return p1.user
    }
}
