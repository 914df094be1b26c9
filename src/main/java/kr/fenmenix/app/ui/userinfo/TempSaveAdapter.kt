/*
 * Shows temp-saved posts as rows with a title, save date, thumbnail and a checkbox. In edit mode,
 * tapping a row toggles its checkbox, records the post id in checkedIds and reports position, post
 * and new state to the listener. Outside edit mode, a tap opens the post for editing. Setting
 * editMode clears every selection and rebinds all rows. removeData drops the rows whose ids are in
 * the given list.
 */
package kr.fenmenix.app.ui.userinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.adapter_temp_save_list.view.*
import kr.fenmenix.app.di.R
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.di.setVisible
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.di.toPretty
import kr.fenmenix.app.core.ui.BaseSubscriptionViewHolder
import kr.fenmenix.app.core.ui.DiffAdapter
import kr.fenmenix.app.core.ui.SubscriptionViewGroup
import kr.fenmenix.app.ui.createpost.CreatePostActivity

class TempSaveAdapter(
    private val onItemSelectedListener: (Int, Post, Boolean) -> Unit
) : DiffAdapter<Post>(diff) {
    companion object {
        /**
         * Two posts count as the same when both id and title match, so a change to another field
         * alone doesn't make them differ.
         */
        val diff: (Post, Post) -> Boolean = { o, n ->
            o.id == n.id && o.title == n.title
        }
    }

    /**
     * Check state lives here, not in the reused views.
     */
    private val checkedIds = HashSet<Int?>()

    var editMode: Boolean = false
        set(value) {
            field = value
            checkedIds.clear()
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PostViewHolder -> holder.bind(position, getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PostViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_temp_save_list, parent, false) as SubscriptionViewGroup
        )
    }

    inner class PostViewHolder(
        private val subscriptionView: SubscriptionViewGroup
    ) : BaseSubscriptionViewHolder(subscriptionView) {

        fun bind(position: Int, data: Post) {
            // The listener is set again on each bind, so it captures this bind's position and
            // post. position is the adapter position at bind time.
            subscriptionView.setOnSingleClickListener {
                if (editMode) {
                    val view = subscriptionView.cb_post
                    view.isChecked = !view.isChecked
                    if (view.isChecked) checkedIds.add(data.id) else checkedIds.remove(data.id)
                    onItemSelectedListener(position, data, view.isChecked)
                } else {
                    CreatePostActivity.start(
                        subscriptionView.context,
                        data,
                        CreatePostActivity.CreateMode.EditTempSaved,
                        data.postType
                    )
                }
            }

            subscriptionView.cb_post.setOnSingleClickListener {
                if (subscriptionView.cb_post.isChecked) checkedIds.add(data.id) else checkedIds.remove(data.id)
                onItemSelectedListener(position, data, subscriptionView.cb_post.isChecked)
            }

            subscriptionView.tv_post_title.text = if (data.title.isNotEmpty()) {
                data.title
            } else {
                subscriptionView.context.getString(R.string.post_untitle)
            }

            subscriptionView.tv_save_date.text = data.createAt.toPretty()

            // Uses the first cut's image, or null when the post has no cuts.
            subscriptionView.iv_post_thumbnail.setImageUrl(
                data.cuts.getOrNull(0)?.imageUrl,
                2131231000
            )

            // Holders are reused, so the check state is restored from the checked ids on every
            // bind. Without this, a recycled row could show another post's check.
            subscriptionView.cb_post.isChecked = checkedIds.contains(data.id)
            // Outside edit mode the checkbox is hidden.
            subscriptionView.cb_post.setVisible(editMode)
        }
    }

    fun removeData(data: List<Int>) {
        // Matching posts are collected first, then each is removed at its current index. For
        // example, ids [5, 9] remove both of those rows wherever they sit.
        for (item in items.filter { post -> data.any { it == post.id } }) {
            items.indexOf(item).let {
                removeItem(it)
            }
        }
    }
}
