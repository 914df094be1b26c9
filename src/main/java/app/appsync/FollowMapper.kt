/*
 * Function object returning the nullable follow() user from FollowData, passed through unchanged.
 */
package app.appsync

import kr.fenmenix.app.di.FollowMutation

object FollowMapper : (FollowMutation.FollowData) -> FollowMutation.FollowUser? {
    override fun invoke(p1: FollowMutation.FollowData): FollowMutation.FollowUser? {
        return p1.follow()
    }
}
