/*
 * Shows picture names as thumbnails in a RecyclerView and reports taps to the
 * PictureSelectViewModel. Each string item gets a freshly inflated row, whose image view loads the
 * name as a URL and forwards itself and the name to the view model's input on a single click.
 */
package kr.fenmenix.app.ui.createpost

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.adapter_picture_thumb_list.view.*
import kr.fenmenix.app.di.R
import kr.fenmenix.app.core.ui.DiffAdapter
import kr.fenmenix.app.recycler.setOnSingleClickListener

class PictureThumbAdapter(
    private val viewModel: PictureSelectViewModel
) : DiffAdapter<String>(diff) {

    companion object {
        /**
         * Items are compared by plain string equality, so two entries with the same name count as
         * the same item.
         */
        val diff: (String, String) -> Boolean = { old, new -> old == new }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_picture_thumb_list, parent, false)
        return PictureThumbViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Only PictureThumbViewHolder is bound; other holder types are left unchanged.
        when (holder) {
            is PictureThumbViewHolder -> holder.bind(item)
        }
    }

    /**
     * Declared inner so that bind can reach the adapter's viewModel.
     */
    inner class PictureThumbViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(name: String) {
            itemView.iv_picture_thumb.setImageUrl(name, 2131231000)
            itemView.iv_picture_thumb.setOnSingleClickListener {
                viewModel.input().clickPicture(itemView.iv_picture_thumb, name)
            }
        }
    }
}
