/*
 * Shows Persona entries as thumbnails, each masked when selected and locked when not purchased.
 * onCreateViewHolder inflates a row, and onBindViewHolder hands the item at that position to
 * CharacterViewHolder.bind, which loads the circular image, sets mask and lock visibility and
 * attaches a click handler. A click on an unselected purchased item rewrites the selected flags
 * across the adapter's items and redraws every row. The callback fires for any unselected item,
 * purchased or not, while clicks on a selected item do nothing.
 */
package kr.fenmenix.app.ui.createpost

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.adapter_character_list.view.*
import kr.fenmenix.app.di.R
import kr.fenmenix.app.model.Persona
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.di.setVisible
import kr.fenmenix.app.core.ui.DiffAdapter

class CharacterAdapter(val itemClickListener: (Persona) -> Unit) : DiffAdapter<Persona>(diff) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CharacterViewHolder) {
            holder.bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_character_list, parent, false)
        return CharacterViewHolder(view)
    }

    companion object {
        val diff: (Persona, Persona) -> Boolean = { old, new ->
            old.id == new.id
        }
    }

    inner class CharacterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: Persona) {
            Logger.d(item)
            itemView.setOnSingleClickListener {
                if (!item.selected) {
                    if (item.purchased) {
                        //구매되엇을 때만 선택
                        items.forEach {
                            // Selection is matched by modelId rather than id, so every item
                            // sharing the clicked modelId becomes selected and all others are
                            // cleared.
                            it.selected = item.modelId == it.modelId
                        }
                        // Redraws every row, since flags on other items changed too and not only
                        // on the clicked one.
                        notifyDataSetChanged()
                    }
                    itemClickListener.invoke(item)
                }
            }
            itemView.iv_user_profile_photo.setImageUrl(item.thumbnailUrl, placeholder = R.drawable.placeholder_circle, glideOptions = {
                it.apply(RequestOptions.circleCropTransform())
            })
            itemView.iv_mask.setVisible(item.selected)
            itemView.iv_user_profile_photo_lock.setVisible(!item.purchased)
        }
    }
}
