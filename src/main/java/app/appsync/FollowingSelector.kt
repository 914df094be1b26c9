/*
 * Stateless function object mapping GetFollowingQuery data to the FollowingList in its following
 * field.
 */
package app.appsync

import kr.fenmenix.app.di.GetFollowingQuery

internal object FollowingSelector :
    (GetFollowingQuery.Data) -> GetFollowingQuery.FollowingList {
    override fun invoke(it: GetFollowingQuery.Data): GetFollowingQuery.FollowingList = it.following
}
