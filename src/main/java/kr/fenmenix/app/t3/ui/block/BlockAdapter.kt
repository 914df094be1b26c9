/*
 * Renders a list of Block items and picks one of three row layouts from how many space-separated
 * tags a block's body yields. A one-tag block becomes a card whose nested post list is filled by a
 * TagRankingViewModel. That view model comes from Koin, is attached under the block id and is fed
 * the tag. A multi-tag block becomes a wrapping row of tappable tag chips, and a block without a
 * body falls back to an unknown-block placeholder. Both tag rows open TagDetailActivity from the
 * activity passed to the constructor.
 */
package kr.fenmenix.app.t3.ui.block

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayout

import kr.fenmenix.app.di.R
import kr.fenmenix.app.t3.analytics.Analytics
import kr.fenmenix.app.model.Block
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.core.ui.BaseSubscriptionViewHolder
import kr.fenmenix.app.core.ui.DiffAdapter
import kr.fenmenix.app.core.ui.SubscriptionViewGroup
import kr.fenmenix.app.t3.ui.home.BlockHolder
import kr.fenmenix.app.t3.ui.home.EmptyBlockHolder
import kr.fenmenix.app.post.ui.tag.PostListAdapter
import kr.fenmenix.app.post.ui.tag.TagDetailActivity

import org.koin.core.get

class BlockAdapter(private val activity: Activity) : DiffAdapter<Block>(diff) {

    companion object {
        /**
         * Identity is the block id alone, so two blocks with the same id are treated by the diff
         * as the same row.
         */
        val diff = { old: Block, new: Block -> old.id == new.id }
    }

    // The view type is the number of space-separated tags: 1 = ranking, more = cloud, none = unknown
    override fun getItemViewType(position: Int): Int {
        val block = getItem(position)
        // A null body yields an empty list and view type 0. A present body always gives at least
        // 1, because split returns one element even for an empty string. For example, "k-pop idol
        // live" gives 3 and a cloud row.
        return block.body?.let { data ->
            block.getTag(data).split(" ")
        }.orEmpty().size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BlockViewHolder -> holder.bind(getItem(position), position)
            is TagCloudViewHolder -> holder.bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when {
            // Type 1 inflates the shared card header and injects the ranking body into its
            // fl_block_contents frame. That frame serves as layout parent without immediate
            // attachment, and addView then attaches it.
            viewType == 1 -> {
                BlockViewHolder(
                    (inflater.inflate(R.layout.adapter_block_card_type_header, parent, false) as SubscriptionViewGroup).also { group ->
                        group.findViewById<FrameLayout>(R.id.fl_block_contents).let { flBlockContents ->
                            flBlockContents.addView(inflater.inflate(R.layout.view_block_t9_tag_ranking, flBlockContents, false))
                        }
                    }
                )
            }
            // Any count of 2 or more, such as 5 tags, gets the cloud layout, while 0 (no body)
            // falls to the else branch.
            viewType > 1 -> {
                TagCloudViewHolder(inflater.inflate(R.layout.view_block_t9_tag_cloud, parent, false))
            }
            else -> EmptyBlockHolder(
                inflater.inflate(R.layout.view_block_unknown, parent, false)
            )
        }
    }

    /**
     * Card row for a one-tag block; the item view is a SubscriptionViewGroup, so a view model and
     * subscriptions are attached to it.
     */
    inner class BlockViewHolder(subsView: SubscriptionViewGroup) :
        BaseSubscriptionViewHolder(subsView) {

        /**
         * Does nothing when the body is null. The position argument is the adapter position at
         * bind time and goes into both analytics events.
         */
        fun bind(block: Block, position: Int) {
            block.body?.let { data ->
                val tagRankingViewModel: TagRankingViewModel = get()
                itemView.setViewModel(tagRankingViewModel, block.id)

                val tag = block.getTag(data)

                // A new inner adapter is built on each bind, and its onSendEvent reports each post
                // together with the block's tag and row position.
                val adapter = PostListAdapter(PostListAdapter.ListMode.TagRanking).apply {
                    onSendEvent = {
                        Analytics.Event.TagList(
                            it.id.toString(),
                            position.toString(),
                            tag,
                            it.title
                        ).send()
                    }
                }

                itemView.run {
                    val title = block.getTitle(data)
                    val subTitle = block.getSubTitle(data)

                    // Tapping the card logs a Tag event, then opens the tag detail screen, passing
                    // the ll_t2_layout view found inside this card.
                    setOnSingleClickListener {
                        Analytics.Event.Tag(
                            block.id.toString(),
                            position.toString(),
                            tag
                        ).send()
                        TagDetailActivity.start(
                            activity,
                            null,
                            findViewById<LinearLayout>(R.id.ll_t2_layout),
                            tag,
                            true
                        )
                    }
                    findViewById<TextView>(R.id.tv_block_title).text = title
                    findViewById<TextView>(R.id.tv_block_subtitle).text = subTitle
                    findViewById<TextView>(R.id.tv_block_tag).text = tag

                    // The inner list gets a fresh vertical LinearLayoutManager and this bind's
                    // adapter, replacing whatever a recycled holder held.
                    findViewById<RecyclerView>(R.id.rv_tag_rankings).layoutManager = LinearLayoutManager(context)
                    findViewById<RecyclerView>(R.id.rv_tag_rankings).adapter = adapter
                }

                // The output is subscribed before the tag is sent as input, and each emitted post
                // list replaces the inner adapter's data.
                subscribeTo(tagRankingViewModel.output().tagRankingList()) { posts ->
                    adapter.setData(posts)
                }

                tagRankingViewModel.input().bindTagRanking(tag)
            }
        }
    }

    inner class TagCloudViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView),
        BlockHolder {

        /**
         * No-op when the body is null; otherwise the title, subtitle and one chip per tag are
         * rebuilt.
         */
        override fun bind(block: Block) {
            block.body?.let { data ->
                itemView.run {
                    val tags = block.getTag(data).split(" ")
                    val title = block.getTitle(data)
                    val subTitle = block.getSubTitle(data)

                    findViewById<TextView>(R.id.tv_block_title).text = title
                    findViewById<TextView>(R.id.tv_block_subtitle).text = subTitle
                    val inflater = LayoutInflater.from(context)
                    // Recycled holders still hold the chips of their previous block, so the
                    // container is cleared before this block's tags are added.
                    findViewById<FlexboxLayout>(R.id.fbl_tag_list).removeAllViews()

                    tags.forEach { tag ->
                        val view = inflater
                            .inflate(R.layout.adapter_tag_list, findViewById<FlexboxLayout>(R.id.fbl_tag_list), false) as TextView
                        view.setOnSingleClickListener {
                            // Each chip's listener captures its own tag string, so a tap opens the
                            // detail screen for that tag only.
                            TagDetailActivity.start(activity, tag, true)
                        }
                        view.text = tag
                        // The inflated params are wrapped in FlexboxLayout.LayoutParams so the
                        // chip's sizes carry over into the flex container.
                        findViewById<FlexboxLayout>(R.id.fbl_tag_list).addView(view, FlexboxLayout.LayoutParams(view.layoutParams))
                    }
                }
            }
        }
    }
}
