/*
 * Singleton function object that unwraps CreateCommentMutation.Data into its nullable
 * createComment() result, returned unchanged.
 */
package app.appsync

import kr.fenmenix.app.di.CreateCommentMutation

object CreateCommentMapper : (CreateCommentMutation.Data) -> CreateCommentMutation.CreateComment? {
    override fun invoke(p1: CreateCommentMutation.Data): CreateCommentMutation.CreateComment? {
        return p1.createComment()
    }
}
