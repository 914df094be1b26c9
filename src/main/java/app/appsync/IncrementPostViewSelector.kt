/*
 * Stateless function object for the IncrementPostViewCountMutation result: it calls
 * incrementPostViewCount() on the response data and returns the IncrementedPost it yields.
 */
package app.appsync

import kr.fenmenix.app.di.IncrementPostViewCountMutation

internal object IncrementPostViewSelector :
    (IncrementPostViewCountMutation.IncrementPostViewCountData) -> IncrementPostViewCountMutation.IncrementedPost {
    override fun invoke(it: IncrementPostViewCountMutation.IncrementPostViewCountData):
        IncrementPostViewCountMutation.IncrementedPost = it.incrementPostViewCount()
}
