/*
 * Adapter for FAQ rows: each row shows the question as a title and the answer as HTML in a WebView
 * that expands and collapses. Items are matched by id for diffing. Tapping a row flips its
 * checkbox, whose listener shows or hides the answer.
 */
package kr.fenmenix.app.t3.ui.more.faq

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.adapter_faq_list.view.*
import kr.fenmenix.app.di.R
import kr.fenmenix.app.model.Faq
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.di.setVisible
import kr.fenmenix.app.core.ui.BaseViewModelActivity
import kr.fenmenix.app.core.ui.DiffAdapter

class FaqAdapter(activity: BaseViewModelActivity<*>) : DiffAdapter<Faq>(diff) {
    companion object {
        /**
         * Two Faq items count as the same entry when their ids are equal, whatever their other
         * fields.
         */
        val diff: (Faq, Faq)->Boolean = { old, new -> old.id == new.id }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_faq_list, parent, false).let{FaqViewHolder(it) }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is FaqViewHolder -> holder.bind(getItem(position))
        }
    }

    inner class FaqViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        private fun toggleDescription(view: View, button: CompoundButton, isChecked: Boolean) {
            view.fl_faq_desc.setVisible(isChecked)
        }
        fun bind(item: Faq){
            itemView.setOnSingleClickListener { itemView.cb_extend.isChecked = !itemView.cb_extend.isChecked }
            itemView.cb_extend.setOnCheckedChangeListener { button, isChecked -> toggleDescription(itemView, button, isChecked) }
            // The listener is already attached, so resetting a recycled row that was expanded
            // fires it and hides the answer; the explicit hide below covers a row that was already
            // unchecked.
            itemView.cb_extend.isChecked = false
            itemView.fl_faq_desc.setVisible(false)

            itemView.tv_faq_title.text = item.question

            itemView.wv_faq_desc.setBackgroundColor(Color.TRANSPARENT)
            // The answer is loaded as UTF-8 HTML with no base URL, over a transparent background
            // so the row's own background shows through.
            itemView.wv_faq_desc.loadDataWithBaseURL(null, item.answer, "text/html", Charsets.UTF_8.name(), null)
        }
    }
}
