/*
 * Function object returning the nullable comment property of GetCommentQuery.Data unchanged.
 */
package app.appsync

import kr.fenmenix.app.di.GetCommentQuery

object GetCommentMapper : (GetCommentQuery.Data) -> GetCommentQuery.Comment? {
    override fun invoke(p1: GetCommentQuery.Data): GetCommentQuery.Comment? {
        return p1.comment
    }

}
