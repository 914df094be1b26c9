/*
 * Function object that returns the nullable deleteComment() comment held in
 * DeleteCommentMutation.Data.
 */
package app.appsync

import kr.fenmenix.app.di.DeleteCommentMutation

object DeleteCommentMapper : (DeleteCommentMutation.Data) -> DeleteCommentMutation.Comment? {
    override fun invoke(p1: DeleteCommentMutation.Data): DeleteCommentMutation.Comment? {
        return p1.deleteComment()
    }
}
