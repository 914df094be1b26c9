/*
 * Function object returning the nullable updatePost() post from UpdatePostMutation.Data unchanged.
 */
package app.appsync

import kr.fenmenix.app.di.UpdatePostMutation

object UpdatePostMapper : (UpdatePostMutation.Data) -> UpdatePostMutation.Post? {
    override fun invoke(p1: UpdatePostMutation.Data): UpdatePostMutation.Post? {
        return p1.updatePost()
    }
}
