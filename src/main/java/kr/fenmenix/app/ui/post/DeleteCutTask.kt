/*
 * Deletes the cut it was given through the repository when invoked, or yields an empty cut when it
 * was given none.
 */
package kr.fenmenix.app.ui.post

import io.reactivex.Single
import kr.fenmenix.app.model.Cut
import kr.fenmenix.app.t3.api.BaseSubscriptionApi

internal class DeleteCutTask(
    private val latestCut: Cut?,
    private val cutRepository: BaseSubscriptionApi
) : Function0<Single<Cut>> {
    override fun invoke(): Single<Cut> {
        return latestCut?.let {
            cutRepository.delete(it.postId, it.id)
        } ?: Single.just(Cut.empty())
    }
}
