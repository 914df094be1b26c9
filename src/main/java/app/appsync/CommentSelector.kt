/*
 * Stateless function object mapping GetCommentQuery data to its comment field, unchanged.
 */
package app.appsync

import kr.fenmenix.app.di.GetCommentQuery

internal object CommentSelector :
    (GetCommentQuery.Data) -> GetCommentQuery.Comment {
    override fun invoke(it: GetCommentQuery.Data): GetCommentQuery.Comment = it.comment
}
