/*
 * Maps VoteCommentMutation data to a VoteComment by calling voteComment() and returning its
 * result.
 */
package app.appsync

import kr.fenmenix.app.di.VoteCommentMutation

internal object VoteCommentSelector :
    (VoteCommentMutation.Data) -> VoteCommentMutation.VoteComment {
    override fun invoke(it: VoteCommentMutation.Data): VoteCommentMutation.VoteComment =
        it.voteComment()
}
