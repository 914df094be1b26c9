/*
 * Lists BackgroundImage thumbnails and reports which one was tapped. onCreateViewHolder inflates a
 * thumbnail row, and onBindViewHolder passes the item at that position to PictureViewHolder.bind,
 * which loads the image URL with a background placeholder and sets the tap handler. The callback
 * receives the thumbnail view along with the item, so the caller gets both the tapped view and its
 * data.
 */
package kr.fenmenix.app.ui.createpost

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.adapter_picture_thumb_list.view.*
import kr.fenmenix.app.di.R
import kr.fenmenix.app.model.BackgroundImage
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.core.ui.DiffAdapter

class PictureAdapter(val itemClickListener: (View, BackgroundImage) -> Unit) : DiffAdapter<BackgroundImage>(diff) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_picture_thumb_list, parent, false)
        return PictureViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is PictureViewHolder) {
            holder.bind(item)
        }
    }

    companion object {
        /**
         * Two images count as the same entry when their id matches.
         */
        val diff: (BackgroundImage, BackgroundImage) -> Boolean = { old, new ->
            old.id == new.id
        }
    }

    inner class PictureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: BackgroundImage) {
            itemView.iv_picture_thumb.setImageUrl(item.url, placeholder = R.drawable.placeholder_bg)
            itemView.iv_picture_thumb.setOnSingleClickListener {
                itemClickListener.invoke(itemView.iv_picture_thumb, item)
            }
        }
    }
}
