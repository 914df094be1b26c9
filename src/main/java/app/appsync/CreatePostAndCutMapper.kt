/*
 * Function object returning the nullable createPostAndCut() post from
 * CreatePostAndCutMutation.Data without any conversion.
 */
package app.appsync

import kr.fenmenix.app.di.CreatePostAndCutMutation

object CreatePostAndCutMapper : (CreatePostAndCutMutation.Data) -> CreatePostAndCutMutation.Post? {
    override fun invoke(p1: CreatePostAndCutMutation.Data): CreatePostAndCutMutation.Post? {
        return p1.createPostAndCut()
    }

}
