/*
 * Shows Event blocks as a banner with a title, subtitle, optional tag and image, and uses an empty
 * holder for any other block type. The block type's ordinal is the view type, and only holders
 * implementing BlockHolder get bound. Tapping a banner sends a Banner analytics event with the
 * show order and title, then opens the block's event post URI through goToPage. Blocks are matched
 * by id alone.
 */
package kr.fenmenix.app.t3.ui.block

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.view_block_t11_event.view.*
import kr.fenmenix.app.di.R
import kr.fenmenix.app.t3.analytics.Analytics
import kr.fenmenix.app.model.Block
import kr.fenmenix.app.t3.ui.home.BlockHolder
import kr.fenmenix.app.t3.ui.home.EmptyBlockHolder
import kr.fenmenix.app.model.BlockType
import kr.fenmenix.app.di.goToPage
import kr.fenmenix.app.di.setVisible
import kr.fenmenix.app.core.ui.DiffAdapter
import kr.fenmenix.app.recycler.setOnSingleClickListener

/**
 * 이벤트 블럭
 */
class EventBlockAdapter(
    activity: Activity
) : DiffAdapter<Block>(diffCallback) {

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item.type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders that are not BlockHolder are skipped and left as inflated.
        when (holder) {
            is BlockHolder -> holder.bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            // The event layout is used as the holder's root directly, with no surrounding header
            // card.
            BlockType.Event.ordinal -> {
                val view = layoutInflater.inflate(
                    R.layout.view_block_t11_event, parent, false
                )
                EventViewHolder(view)
            }

            else -> {
                val view = layoutInflater.inflate(
                    R.layout.view_block_unknown, parent, false
                )
                EmptyBlockHolder(view)
            }
        }
    }

    internal inner class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        BlockHolder {

        override fun bind(block: Block) {
            // A block without a body hides the holder and drops its click listener before returning.
            val params = block.body ?: run {
                itemView.setVisible(false)
                itemView.setOnClickListener(null)
                return
            }
            itemView.setVisible(true)
            val title = block.getTitle(params)
            val subTitle = block.getSubTitle(params)
            val tag = block.getTag(params)

            val imageSrc = block.getImageSrc(params)

            itemView.tv_block_title.text = title
            itemView.tv_block_subtitle.text = subTitle
            // An empty tag hides the label, but its text is still set, to the empty string.
            itemView.tv_block_tag.setVisible(tag.isNotEmpty())
            itemView.tv_block_tag.text = tag

            itemView.iv_block_image.setImageUrl(imageSrc)

            itemView.setOnSingleClickListener {
                Analytics.Event.Banner(
                    block.showOrder.toString(),
                    title
                ).send()

                // The target comes from getEventPostUri on the block body captured at bind time,
                // so a rebind replaces it.
                itemView.context.goToPage(block.getEventPostUri(params))
            }
        }
    }

    companion object {
        val diff: (Block, Block) -> Boolean
            get() = diffCallback

        /**
         * Two blocks with the same id count as the same item, whatever their body holds.
         */
        private val diffCallback: (Block, Block) -> Boolean = { old: Block, new: Block ->
            old.id == new.id
        }
    }
}
