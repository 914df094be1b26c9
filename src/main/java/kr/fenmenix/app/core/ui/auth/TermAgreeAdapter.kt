/*
 * Shows a list of InboxItem terms as rows, each with a checkbox and a title that gets an optional
 * or mandatory suffix. When an item has a link, one word of the title becomes a clickable,
 * black-coloured span that opens that link. Every check change writes the checkbox state back into
 * its item and then hands the whole item list to termViewModel's clickCheckTerm, so the view model
 * always sees the full agreement state. checkAllItem sets every item's flag and rebinds all rows,
 * so an agree-all control can drive the list.
 */
package kr.fenmenix.app.core.ui.auth

import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.R.id as ViewIds
import kr.fenmenix.app.model.InboxItem
import kr.fenmenix.app.di.goToPage
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.di.toggleChecked
import kr.fenmenix.app.core.ui.DiffAdapter

class TermAgreeAdapter(private val termViewModel: TermAgreeViewModel) :
    DiffAdapter<InboxItem>(diff) {
    /**
     * Items are changed in place rather than replaced, so notifyDataSetChanged is what makes each
     * row run bind again and re-read isChecked into its checkbox.
     */
    fun checkAllItem(checked: Boolean) {
        items.forEach {
            it.isChecked = checked
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TermViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_term_agree_list,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only TermViewHolder rows are bound, and onCreateViewHolder creates no other kind.
        when (holder) {
            is TermViewHolder -> {
                holder.bind(getItem(position))
            }
        }

    }

    inner class TermViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Example: full "abc de" with highlight "de" gives start 4 and end 6, so both spans cover
         * "de". With an empty highlight, indexOf returns 0, both spans have zero length and no
         * text is clickable.
         */
        private fun setLinkSpan(
            view: TextView,
            full: String,
            highlight: String,
            action: () -> Unit
        ) {
            val spanString = SpannableString(full)
            val startIndexOfHighLightString = full.indexOf(highlight)
            val endIndexOfHighLightString = (startIndexOfHighLightString + highlight.length)
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    action.invoke()
                    widget.postInvalidate()
                }
            }
            spanString.setSpan(
                clickableSpan,
                startIndexOfHighLightString,
                endIndexOfHighLightString,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spanString.setSpan(
                ForegroundColorSpan(view.context.getColor(R.color.black)),
                startIndexOfHighLightString,
                endIndexOfHighLightString,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            view.text = spanString
            view.isClickable = true
            // LinkMovementMethod passes touches on the text to its ClickableSpan. Without it,
            // onClick would never run.
            view.movementMethod = LinkMovementMethod.getInstance()
        }

        fun bind(item: InboxItem) {
            this.itemView.apply {
                val title = item.title
                // The service word is checked before the private word, and the first one found in
                // the title is highlighted. If neither is found, the empty string yields a
                // zero-length span.
                val highWord =
                    when {
                        title.contains(context.getString(R.string.term_use_service_word)) -> {
                            context.getString(R.string.term_use_service_word)
                        }
                        title.contains(context.getString(R.string.term_private_word)) -> {
                            context.getString(R.string.term_private_word)
                        }
                        else -> {
                            ""
                        }
                    }

                // This reads the checkbox after its state has already changed, so every caller
                // must toggle the box first. It passes the full items list, not just this item.
                val termCheckAction = {
                    item.isChecked = findViewById<CheckBox>(ViewIds.cb_term).isChecked
                    termViewModel.input().clickCheckTerm(items)
                    Unit
                }
                // Clicks on the row and on the title do not reach the checkbox, so these handlers
                // toggle it by hand. The checkbox's own handler does not toggle, because its click
                // has already flipped the state.
                this.setOnSingleClickListener {
                    findViewById<CheckBox>(ViewIds.cb_term).also { it.toggleChecked() }
                    termCheckAction.invoke()
                }
                findViewById<TextView>(ViewIds.tv_term).setOnSingleClickListener {
                    findViewById<CheckBox>(ViewIds.cb_term).also { it.toggleChecked() }
                    termCheckAction.invoke()
                }
                // Setting isChecked from code does not fire a click listener, so rebinding a row
                // does not call clickCheckTerm.
                findViewById<CheckBox>(ViewIds.cb_term).apply {
                    setOnSingleClickListener {
                        termCheckAction.invoke()
                    }
                }.isChecked = item.isChecked

                // title_text starts with item.title, so a word found in the title is also found in
                // title_text, and the span lands on it.
                val title_text = if (item.isOptional) {
                    item.title + context.getString(R.string.term_agree_optional)
                } else {
                    item.title + context.getString(R.string.term_agree_mandatory)
                }
                // Without a link, the plain string replaces any span left on the text from a row
                // that was bound earlier.
                item.link?.let {
                    setLinkSpan(findViewById(ViewIds.tv_term), title_text, highWord) {
                        this.context.goToPage(Uri.parse(it))
                    }
                } ?: run {
                    findViewById<TextView>(ViewIds.tv_term).text = title_text

                }
            }
        }

    }

    companion object {
        /**
         * The comparator returns false for every pair of items.
         */
        val diff: (InboxItem, InboxItem) -> Boolean = { _, _ ->
            false
        }
    }
}
