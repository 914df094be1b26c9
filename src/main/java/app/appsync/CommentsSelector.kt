/*
 * Stateless function object mapping GetCommentsQuery data to the CommentPage held in its comments
 * field.
 */
package app.appsync

import kr.fenmenix.app.di.GetCommentsQuery

internal object CommentsSelector :
    (GetCommentsQuery.Data) -> GetCommentsQuery.CommentPage {
    override fun invoke(it: GetCommentsQuery.Data): GetCommentsQuery.CommentPage = it.comments
}
