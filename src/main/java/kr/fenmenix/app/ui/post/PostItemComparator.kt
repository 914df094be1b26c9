/*
 * Treats two adapter items as the same item only when id and type both match, so equal ids of
 * different types stay distinct.
 */
package kr.fenmenix.app.ui.post

object PostItemComparator : Function2<PostDetailListAdapter.ItemData, PostDetailListAdapter.ItemData, Boolean> {
    override fun invoke(
            old: PostDetailListAdapter.ItemData,
            new: PostDetailListAdapter.ItemData
    ): Boolean = old.id == new.id && old.type == new.type
}
