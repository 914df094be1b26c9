/*
 * Builds a recommend-post analytics event from the post's id, converted to a string, and its
 * title.
 */
package kr.fenmenix.app.ui.post

import kr.fenmenix.app.t3.analytics.Analytics
import kr.fenmenix.app.model.Post

object TrackRecommendPost : (Post) -> Unit {
    override fun invoke(post: Post) {
        Analytics.Event.RecommendPost(
            post.id.toString(),
            post.title
        )
    }
}
