package kr.fenmenix.app.t3.ui.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kr.fenmenix.app.model.Block

/** A block row that binds one Block. */
interface BlockHolder {
    fun bind(block: Block)
}

/** The row of a block type no adapter knows; it shows view_block_unknown as inflated. */
class EmptyBlockHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
