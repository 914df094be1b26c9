/*
 * Binds Notice items to rows showing the title and formatted creation date, each row opening
 * NoticeDetailActivity on click. It extends DiffAdapter with a comparator that matches items by
 * id. The activity passed in serves only as the launch context for the detail screen.
 */
package kr.fenmenix.app.t3.ui.more.notice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.fenmenix.app.di.R
import kr.fenmenix.app.model.Notice
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.di.toYYYYMMDD
import kr.fenmenix.app.core.ui.BaseViewModelActivity
import kr.fenmenix.app.core.ui.DiffAdapter

class NoticeAdapter(private val activity: BaseViewModelActivity<*>) : DiffAdapter<Notice>(diff) {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    return NoticeViewHolder(inflater.inflate(R.layout.adapter_notice_list, parent, false))
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as? NoticeViewHolder)?.bind(getItem(position))
  }

  /**
   * Declared inner so bind can reach the adapter's activity.
   */
  inner class NoticeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(item: Notice) {
      itemView.run {
        findViewById<TextView>(R.id.tv_notice_title).text = item.title
        findViewById<TextView>(R.id.tv_notice_date).text = item.createAt.toYYYYMMDD()
        // The listener is set on every bind, so a recycled row opens the notice it currently shows
        // rather than an earlier one.
        setOnSingleClickListener {
          NoticeDetailActivity.start(activity, item)
        }
      }
    }
  }

  companion object {
    /**
     * Two notices count as the same entry when their ids are equal, regardless of title or date.
     */
    val diff: (Notice, Notice) -> Boolean = { old: Notice, new: Notice ->
      old.id == new.id
    }
  }
}
