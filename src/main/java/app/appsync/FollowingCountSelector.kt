/*
 * Maps FollowingCountData to its followingCount; a null count is returned as null, with no
 * default.
 */
package app.appsync

import kr.fenmenix.app.di.GetFollowingCountQuery

internal object FollowingCountSelector :
    (GetFollowingCountQuery.FollowingCountData) -> Int? {
    override fun invoke(it: GetFollowingCountQuery.FollowingCountData): Int? =
        it.followingCount
}
