/*
 * Stateless function object mapping FollowerData to the FollowerPage held in its follower field.
 */
package app.appsync

import kr.fenmenix.app.di.GetFollowerQuery

internal object FollowerSelector :
    (GetFollowerQuery.FollowerData) -> GetFollowerQuery.FollowerPage {
    override fun invoke(it: GetFollowerQuery.FollowerData): GetFollowerQuery.FollowerPage =
        it.follower
}
