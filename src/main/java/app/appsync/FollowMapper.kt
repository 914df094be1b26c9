package app.appsync

import kr.fenmenix.app.di.FollowMutation

/**
 * Unwraps the follow result from mutation data; a null passes through.
 */
object FollowMapper : (FollowMutation.FollowData) -> FollowMutation.Follow? {
    override fun invoke(p1: FollowMutation.FollowData): FollowMutation.Follow? {
        return p1.follow()
    }
}
