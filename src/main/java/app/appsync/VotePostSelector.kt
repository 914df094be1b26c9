/*
 * Maps VotePostMutation data to a VotePost by returning what votePost() gives.
 */
package app.appsync

import kr.fenmenix.app.di.VotePostMutation

internal object VotePostSelector :
    (VotePostMutation.Data) -> VotePostMutation.VotePost {
    override fun invoke(it: VotePostMutation.Data): VotePostMutation.VotePost = it.votePost()
}
