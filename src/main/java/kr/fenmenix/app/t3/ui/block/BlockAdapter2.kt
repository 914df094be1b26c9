/*
 * Shows a list of blocks, inflating an event layout for blocks of the Event type and a placeholder
 * layout for every other type. Each event row fills its title, subtitle, tag and image from the
 * block's body. Tapping the row sends a banner analytics event and opens the tag grid screen for
 * that block's tag.
 */
package kr.fenmenix.app.t3.ui.block

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.R.id as ViewIds
import kr.fenmenix.app.t3.analytics.Analytics
import kr.fenmenix.app.model.Block
import kr.fenmenix.app.model.BlockType
import kr.fenmenix.app.model.PostType
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.core.ui.DiffAdapter
import kr.fenmenix.app.t3.ui.component.S3ImageView
import kr.fenmenix.app.t3.ui.home.BlockHolder
import kr.fenmenix.app.t3.ui.home.EmptyBlockHolder
import kr.fenmenix.app.post.ui.tag.TagGridDetailActivity

class BlockAdapter2(
  private val activity: Activity,
) : DiffAdapter<Block>(diff) {
  /**
   * The enum ordinal serves as the view type, so onCreateViewHolder compares the type against
   * BlockType ordinals.
   */
  override fun getItemViewType(position: Int) = getItem(position).type.ordinal

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    // Only Event gets a real holder; any other type, including ones added to BlockType later,
    // falls through to EmptyBlockHolder.
    return if (viewType == BlockType.Event.ordinal) {
      BlockViewHolder(inflater.inflate(R.layout.view_block_t11_event, parent, false))
    } else {
      EmptyBlockHolder(inflater.inflate(R.layout.view_block_unknown, parent, false))
    }
  }

  /**
   * A holder that is not a BlockHolder is left unbound.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as? BlockHolder)?.bind(getItem(position))
  }

  /**
   * Click action kept as a function object, holding the values captured at bind time.
   */
  private class BlockClickHandler(
    private val block: Block,
    private val title: String,
    private val adapter: BlockAdapter2,
    private val tag: String,
  ) : (View) -> Unit {

    /**
     * The block's show order and title are reported first, then the tag grid screen opens on the
     * tag with the ACROSTIC_POEM_4 post type.
     */
    override fun invoke(view: View) {
      val showOrder = block.showOrder.toString()
      Analytics.Event.Banner(showOrder, title).send()
      TagGridDetailActivity.start(
        adapter.activity, tag,
          PostType.ACROSTIC_POEM_4
      )
    }
  }

  private inner class BlockViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), BlockHolder {

    override fun bind(block: Block) {
      // When body is null, nothing is set, so a recycled row keeps the text, image and click
      // action of its previous block.
      block.body?.let { body ->
        val title = block.getTitle(body)
        val subTitle = block.getSubTitle(body)
        val tag = block.getTag(body)
        val imageSrc = block.getImageSrc(body)

        itemView.findViewById<TextView>(ViewIds.tv_block_title).text = title
        itemView.findViewById<TextView>(ViewIds.tv_block_subtitle).text = subTitle
        itemView.findViewById<TextView>(ViewIds.tv_block_tag).text = tag
        itemView.findViewById<S3ImageView>(ViewIds.iv_block_image).setImageUrl(imageSrc)

        itemView.setOnSingleClickListener(action = BlockClickHandler(block, title, this@BlockAdapter2, tag))
      }
    }
  }

  companion object {
    /**
     * Two blocks count as the same item when their ids match.
     */
    val diff: (Block, Block) -> Boolean = { oldItem, newItem -> oldItem.id == newItem.id }
  }
}
