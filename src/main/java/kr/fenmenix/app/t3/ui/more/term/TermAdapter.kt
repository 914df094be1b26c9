/*
 * Shows term entries as collapsible rows, each titled by its creation date, with an HTML body in a
 * WebView. The diff callback matches rows by id. Expanded state lives only in the views, not in
 * InboxItem, so each bind resets it: the row at position 0 opens and all others close.
 */
package kr.fenmenix.app.t3.ui.more.term

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.adapter_term_list.view.*
import kr.fenmenix.app.di.R
import kr.fenmenix.app.model.InboxItem
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.di.setVisible
import kr.fenmenix.app.di.toYYYYMMDD
import kr.fenmenix.app.core.ui.DiffAdapter

/**
 * [한국어]
 *
 * 더보기 > 이용약관, 개인정보처리방침 리스트 Adapter
 */
class TermAdapter : DiffAdapter<InboxItem>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return TermViewHolder(inflater.inflate(R.layout.adapter_term_list, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TermViewHolder) {
            holder.bind(getItem(position))
        }
    }

    companion object {
        private val DIFF_CALLBACK = TermDiffCallback

        private object TermDiffCallback : (InboxItem, InboxItem) -> Boolean {
            override fun invoke(oldItem: InboxItem, newItem: InboxItem): Boolean {
                return oldItem.id == newItem.id
            }
        }

        val diff: (InboxItem, InboxItem) -> Boolean
            get() = DIFF_CALLBACK
    }

    private inner class TermViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Keeps the checkbox and the description frame in step, and every expand or collapse in
         * this holder goes through here.
         */
        private fun setExpanded(isExpand: Boolean) {
            itemView.cb_extend.isChecked = isExpand
            itemView.fl_term_desc.setVisible(isExpand)
        }

        fun bind(item: InboxItem) {
            itemView.run {
                setExpanded(adapterPosition == 0)

                setOnSingleClickListener {
                    setExpanded(!cb_extend.isChecked)
                }
                // The checkbox has already toggled itself by the time the click fires, so its new
                // state is applied as is.
                cb_extend.setOnSingleClickListener {
                    setExpanded(cb_extend.isChecked)
                }
                tv_term_title.text = item.createAt.toYYYYMMDD()
                // Color 0 is fully transparent, so the row background shows behind the page.
                wv_term_desc.setBackgroundColor(0);
                // content is loaded as UTF-8 HTML with no base URL.
                wv_term_desc.loadDataWithBaseURL(null, item.content, "text/html", Charsets.UTF_8.name(), null)
            }
        }
    }
}
