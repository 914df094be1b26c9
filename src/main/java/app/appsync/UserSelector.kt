/*
 * Maps GetUserQuery data to its user, which may be null.
 */
package app.appsync

import kr.fenmenix.app.di.GetUserQuery

internal object UserSelector : (GetUserQuery.Data) -> GetUserQuery.User? {
    override fun invoke(it: GetUserQuery.Data): GetUserQuery.User? = it.user
}
