/*
 * Function object passing through the nullable createPost() value of CreatePostMutation.Data
 * unchanged.
 */
package app.appsync

import kr.fenmenix.app.di.CreatePostMutation

object CreatePostMapper : (CreatePostMutation.Data) -> CreatePostMutation.Post? {
    override fun invoke(p1: CreatePostMutation.Data): CreatePostMutation.Post? {
        return p1.createPost()
    }
}
