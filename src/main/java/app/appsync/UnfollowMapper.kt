/*
 * Function object returning the nullable unfollow() profile from UnfollowMutation.Data, passed
 * through unchanged.
 */
package app.appsync

import kr.fenmenix.app.di.UnfollowMutation

object UnfollowMapper : (UnfollowMutation.Data) -> UnfollowMutation.UserProfile? {
    override fun invoke(p1: UnfollowMutation.Data): UnfollowMutation.UserProfile? {
        return p1.unfollow()
    }
}
