/*
 * Shows blocks of the Creators type as a header card whose content frame holds a three-column grid
 * of one user's posts, and uses an empty holder for any other block type. The block type's ordinal
 * is the view type, so onCreateViewHolder picks the holder from it. On bind, the creator holder
 * gets a UserPostsViewModel from Koin and subscribes the grid adapter to its post list. It then
 * asks the model to load posts for the block's user. Blocks are diffed by id alone.
 */
package kr.fenmenix.app.t3.ui.block

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.adapter_block_card_type_header.view.*
import kotlinx.android.synthetic.main.view_block_t5_creator_group.view.*
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.setVisible
import kr.fenmenix.app.t3.analytics.Analytics
import kr.fenmenix.app.model.Block
import kr.fenmenix.app.t3.ui.home.BlockHolder
import kr.fenmenix.app.t3.ui.home.EmptyBlockHolder
import kr.fenmenix.app.model.BlockType
import kr.fenmenix.app.core.ui.BaseSubscriptionViewHolder
import kr.fenmenix.app.core.ui.DiffAdapter
import kr.fenmenix.app.core.ui.SubscriptionViewGroup
import kr.fenmenix.app.ui.userinfo.UserInfoActivity
import kr.fenmenix.app.recycler.setOnSingleClickListener
import org.koin.core.get

/**
 * 크리에이터 블럭
 */
class CreatorBlockAdapter(
    activity: Activity
) : DiffAdapter<Block>(diffCallback) {

    /**
     * The ordinal is matched against BlockType ordinals in onCreateViewHolder, so the two always
     * agree even if the enum order changes.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item.type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only holders implementing BlockHolder are bound; any other holder keeps its layout as
        // inflated.
        when (holder) {
            is BlockHolder -> holder.bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            BlockType.Creators.ordinal -> {
                // The cast needs the header card layout's root to be a SubscriptionViewGroup, or
                // it throws ClassCastException here.
                val view = layoutInflater.inflate(
                    R.layout.adapter_block_card_type_header, parent, false
                ) as SubscriptionViewGroup
                val layout = view.findViewById<FrameLayout>(R.id.fl_block_contents)
                // The creator group is inflated without attaching and then added to
                // fl_block_contents, so bind can reach rv_t5_post_list through itemView.
                layout.addView(layoutInflater.inflate(R.layout.view_block_t5_creator_group, layout, false))
                CreatorViewHolder(view)
            }
            else -> {
                val view = layoutInflater.inflate(
                    R.layout.view_block_unknown, parent, false
                )
                EmptyBlockHolder(view)
            }
        }
    }

    internal inner class CreatorViewHolder(subsView: SubscriptionViewGroup) : BaseSubscriptionViewHolder(subsView),
        BlockHolder {

        override fun bind(block: Block) {
            // A block without a body hides the holder and drops its click listener before returning.
            val params = block.body ?: run {
                itemView.setVisible(false)
                itemView.setOnClickListener(null)
                return
            }
            itemView.setVisible(true)
            // The view model is resolved from Koin on every bind, not stored on the holder.
            val userPostsVM = get<UserPostsViewModel>()

            getItemView().setViewModel(userPostsVM, block.id)

            // A fresh grid adapter is made on each bind; a post tap only sends a CreatorList
            // event, with an empty nickname when the user has none.
            val postGridAdapter = PostGridAdapter().apply {
                onPostClick = { post ->
                    Analytics.Event.CreatorList(
                        post.id.toString(),
                        block.showOrder.toString(),
                        post.user.id.toString(),
                        post.user.nickname ?: "",
                        post.title
                    ).send()
                }
            }

            val title = block.getTitle(params)
            val subTitle = block.getSubTitle(params)
            val userId = block.getUserId(params)

            // A tap on the card sends a Creator event with the show order and user id, then opens
            // the user info screen for that user.
            itemView.setOnSingleClickListener {
                Analytics.Event.Creator(
                    block.showOrder.toString(),
                    userId.toString()
                ).send()
                UserInfoActivity.start(itemView.context, userId)
            }

            itemView.tv_block_title.text = title
            itemView.tv_block_subtitle.text = subTitle
            // The layout manager and adapter are replaced on every bind, so a recycled holder
            // never shows the previous block's grid.
            itemView.rv_t5_post_list.layoutManager = GridLayoutManager(itemView.context, 3)
            itemView.rv_t5_post_list.adapter = postGridAdapter

            // Subscribing before bindPost means a list emitted in response to that request reaches
            // this grid adapter.
            subscribeTo(userPostsVM.output().postList()) {
                postGridAdapter.setData(it)
            }

            userPostsVM.input().bindPost(userId)
        }
    }

    companion object {
        /**
         * Exposes the private callback so other code can compare blocks the same way.
         */
        val diff: (Block, Block) -> Boolean
            get() = diffCallback

        /**
         * Only ids are compared: blocks with id 7 but different titles count as the same item.
         */
        private val diffCallback: (Block, Block) -> Boolean = { old: Block, new: Block ->
            old.id == new.id
        }
    }
}
