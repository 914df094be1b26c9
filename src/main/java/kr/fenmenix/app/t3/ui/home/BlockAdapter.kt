package kr.fenmenix.app.t3.ui.home

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import kr.fenmenix.app.core.ui.DiffAdapter
import kr.fenmenix.app.model.Block
import kr.fenmenix.app.model.BlockType
import kr.fenmenix.app.t3.ui.block.CreatorBlockAdapter
import kr.fenmenix.app.t3.ui.block.EventBlockAdapter
import kr.fenmenix.app.t3.ui.block.BlockAdapter as TagBlockAdapter

/**
 * The home's block list: each block is shown by the holder written for its type. Tag blocks go to
 * the tag ranking and tag cloud holders, Creators and Event to theirs, any other type to the
 * unknown layout. No holder loads images through the given loader or asks for a scroll.
 */
class BlockAdapter(
    activity: Activity,
    imageLoader: RequestManager,
    scrollTo: (index: Int, smoothScroll: Boolean) -> Unit
) : DiffAdapter<Block>(TagBlockAdapter.diff) {
    private val tagBlocks = TagBlockAdapter(activity)
    private val creatorBlocks = CreatorBlockAdapter(activity)
    private val eventBlocks = EventBlockAdapter(activity)

    // The tag adapter picks its view type from its own list, so it holds the same blocks.
    override fun setData(items: List<Block>) {
        tagBlocks.initData(items)
        super.setData(items)
    }

    // Creators and Event take their ordinal, negated so it never meets a tag count; 0 is unknown.
    override fun getItemViewType(position: Int): Int = when (getItem(position).type) {
        BlockType.TagNormal, BlockType.TagRanking, BlockType.TagList, BlockType.TagRankingGroup ->
            tagBlocks.getItemViewType(position)
        BlockType.Creators, BlockType.Event -> -getItem(position).type.ordinal
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        -BlockType.Creators.ordinal -> creatorBlocks.onCreateViewHolder(parent, -viewType)
        -BlockType.Event.ordinal -> eventBlocks.onCreateViewHolder(parent, -viewType)
        else -> tagBlocks.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TagBlockAdapter.BlockViewHolder -> holder.bind(getItem(position), position)
            is BlockHolder -> holder.bind(getItem(position))
        }
    }
}
