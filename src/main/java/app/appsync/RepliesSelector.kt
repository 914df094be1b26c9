/*
 * Stateless function object mapping GetRepliesQuery data to the ReplyPage in replies.
 */
package app.appsync

import kr.fenmenix.app.di.GetRepliesQuery

internal object RepliesSelector :
    (GetRepliesQuery.Data) -> GetRepliesQuery.ReplyPage {
    override fun invoke(it: GetRepliesQuery.Data): GetRepliesQuery.ReplyPage = it.replies
}
