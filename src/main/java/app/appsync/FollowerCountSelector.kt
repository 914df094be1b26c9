/*
 * Maps GetFollowerCountQuery data to its followerCount, keeping null rather than substituting a
 * default.
 */
package app.appsync

import kr.fenmenix.app.di.GetFollowerCountQuery

internal object FollowerCountSelector :
    (GetFollowerCountQuery.Data) -> Int? {
    override fun invoke(it: GetFollowerCountQuery.Data): Int? = it.followerCount
}
