/*
 * Shows a vertical list of posts in one of three list modes, with an optional ranking block on
 * each row. getItemViewType chooses a real row or a placeholder row from Post.isValid(),
 * onCreateViewHolder inflates the same layout for both, and onBindViewHolder hands the item to the
 * matching holder. Each real row gets a TagPostViewModel2 from Koin, binds the view model's title,
 * nickname and navigation outputs to its views, then passes the post in with subscribePost. A
 * click is reported through onSendEvent or Analytics depending on the mode, then goes to the view
 * model, whose goPostDetail output opens PostDetailActivity.
 */
package kr.fenmenix.app.post.ui.tag

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.orhanobut.logger.Logger

import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.R.id as ViewIds
import kr.fenmenix.app.t3.analytics.Analytics
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.di.setVisible
import kr.fenmenix.app.core.ui.BaseSubscriptionViewHolder
import kr.fenmenix.app.core.ui.DiffAdapter
import kr.fenmenix.app.core.ui.SubscriptionViewGroup
import kr.fenmenix.app.t3.ui.component.S3ImageView
import kr.fenmenix.app.ui.post.PostDetailActivity
import kr.fenmenix.app.recycler.setOnSingleClickListener

class PostListAdapter(private val from: ListMode, private val showRanking: Boolean = true) : DiffAdapter<Post>(diff) {

    companion object {
        const val view_type_empty_post = 0
        const val view_type_post = 1
        /**
         * Two posts count as the same only when id, voteScore and thumbnailUrl all match, so a
         * voteScore change from 4 to 5 makes them differ; title and nickname are not compared.
         */
        val diff: (old: Post, new: Post) -> Boolean = { old, new -> old.id == new.id && old.voteScore == new.voteScore && old.thumbnailUrl == new.thumbnailUrl }
    }

    /**
     * Invoked with the clicked post in TagRanking and TagDetail modes and never in Recent mode;
     * while it is null, those clicks report nothing.
     */
    var onSendEvent: ((Post) -> Unit)? = null

    enum class ListMode {
        TagRanking,
        Recent,
        TagDetail
    }

    /**
     * Posts whose isValid() returns false are drawn as placeholder rows without content.
     */
    override fun getItemViewType(position: Int): Int = if (getItem(position).isValid()) {
        view_type_post
    } else {
        view_type_empty_post
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (holder) {
        is PostViewHolder -> holder.bind(getItem(position))
        is EmptyPostViewHolder -> holder.bind()
        else -> Unit
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Both row kinds share this layout, and its root must be a SubscriptionViewGroup or the
        // cast throws; any viewType other than view_type_post gets the placeholder holder.
        val view = inflater.inflate(R.layout.adapter_tag_post_list, parent, false) as SubscriptionViewGroup
        return if (viewType == view_type_post) {
            PostViewHolder(view)
        } else {
            EmptyPostViewHolder(view)
        }
    }

    private inner class EmptyPostViewHolder(subscriptionView: SubscriptionViewGroup) : BaseSubscriptionViewHolder(subscriptionView) {

        /**
         * Colours the title and nickname views with empty_space, and shows or hides the ranking
         * area by showRanking, as real rows do.
         */
        fun bind() {
            itemView.findViewById<TextView>(ViewIds.tv_post_title).also {
                it.setBackgroundColor(itemView.context.getColor(R.color.empty_space))
            }

            itemView.findViewById<TextView>(ViewIds.tv_user_nickname).also {
                it.setBackgroundColor(itemView.context.getColor(R.color.empty_space))
            }

            itemView.findViewById<RelativeLayout>(ViewIds.rl_ranking).setVisible(showRanking)
        }
    }

    inner class PostViewHolder(subscriptionView: SubscriptionViewGroup) : BaseSubscriptionViewHolder(subscriptionView) {

        fun bind(post: Post) {
            Logger.v("Adapter::bind(itemId: ${post.id})")
            // The view model is fetched from Koin on every bind and registered on the row under
            // post.id.
            val vm: TagPostViewModel2 = getKoin().get()
            itemView.setViewModel(vm, post.id)

            itemView.setOnSingleClickListener {
                // Recent mode sends an analytics event instead of calling onSendEvent, and every
                // mode then passes the click to the view model.
                when (from) {
                    ListMode.TagRanking -> onSendEvent?.invoke(post)
                    ListMode.Recent -> Analytics.Event.RecentList(post.id.toString(), post.title).send()
                    else -> onSendEvent?.invoke(post)
                }
                vm.input().clickItem()
            }

            itemView.findViewById<RelativeLayout>(ViewIds.rl_ranking).setVisible(showRanking)

            // When showRanking is false the ranking views are left untouched because their
            // container was hidden just above.
            if (showRanking) {
                // A new post shows the new badge and hides the up/down status block; an older post
                // shows the reverse.
                itemView.findViewById<ImageView>(ViewIds.iv_post_new).setVisible(post.rankingState.isNew)
                itemView.findViewById<LinearLayout>(ViewIds.ll_ranking_status).setVisible(post.rankingState.isNew.not())
                itemView.findViewById<TextView>(ViewIds.tv_ranking).text = post.rankingState.ranking.toString()

                // Arrow icon reflects whether the ranking went up, down or stayed the same
                itemView.findViewById<ImageView>(ViewIds.iv_ranking_status).setImageResource(
                    when {
                        // Example: a score of 3 gives the up arrow, -2 the down arrow and 0 the
                        // flat icon.
                        post.rankingState.score > 0 -> R.drawable.ic_arrow_drop_up
                        post.rankingState.score < 0 -> R.drawable.ic_arrow_drop_down
                        else -> R.drawable.ic_remove_18px
                    }
                )
            }

            itemView.findViewById<S3ImageView>(ViewIds.iv_post_thumbnail).setImageUrl(post.thumbnailUrl, R.drawable.img_post_placeholder)

            // These outputs are subscribed before subscribePost below, so the subscribers are
            // already in place when the post is handed to the view model.
            with(vm.output()) {
                subscribeTo(title(), itemView.findViewById<TextView>(ViewIds.tv_post_title)::setText)

                subscribeTo(nickName(), itemView.findViewById<TextView>(ViewIds.tv_user_nickname)::setText)

                // The detail screen opens only when the view model emits goPostDetail, not
                // straight from the click listener.
                subscribeTo(goPostDetail()) { PostDetailActivity.start(itemView.context, post.id) }
            }

            vm.input().subscribePost(post)
        }
    }
}
