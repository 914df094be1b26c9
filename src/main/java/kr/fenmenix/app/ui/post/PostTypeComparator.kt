/*
 * Orders detail-list items by their type field alone, so items with equal types compare as equal.
 */
package kr.fenmenix.app.ui.post

import java.util.Comparator

class PostTypeComparator<T> : Comparator<PostDetailListAdapter.ItemData> {
    override fun compare(a: PostDetailListAdapter.ItemData, b: PostDetailListAdapter.ItemData): Int = compareValues(a.type, b.type)
}
