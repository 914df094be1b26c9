/*
 * Opens the comment detail screen from the adapter's activity, taking the post and comment ids
 * from the pair's comment and passing its boolean through.
 */
package kr.fenmenix.app.ui.post

import kr.fenmenix.app.model.Comment

class CommentDetailStart(
    private val adapter: PostDetailListAdapter
) : (Pair<Comment, Boolean>) -> Unit {
    override fun invoke(pair: Pair<Comment, Boolean>) {
        CommentDetailActivity.start(
            adapter.activity,
            1004,
            pair.first.postId,
            pair.first.id,
            pair.second
        )
    }
}
