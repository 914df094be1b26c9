/*
 * Function object returning the nullable deletePost() post from DeletePostMutation.Data unchanged.
 */
package app.appsync

import kr.fenmenix.app.di.DeletePostMutation

object DeletePostMapper : (DeletePostMutation.Data) -> DeletePostMutation.Post? {
    override fun invoke(p1: DeletePostMutation.Data): DeletePostMutation.Post? {
        return p1.deletePost()
    }
}
