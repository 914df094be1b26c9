/*
 * Maps RemoveFollowerData to a RemovedFollower by calling removeFollower() on the mutation data
 * and returning that value.
 */
package app.appsync

import kr.fenmenix.app.di.RemoveFollowerMutation

internal object RemoveFollowerSelector :
    (RemoveFollowerMutation.RemoveFollowerData) -> RemoveFollowerMutation.RemovedFollower {
    override fun invoke(it: RemoveFollowerMutation.RemoveFollowerData): RemoveFollowerMutation.RemovedFollower =
        it.removeFollower()
}
