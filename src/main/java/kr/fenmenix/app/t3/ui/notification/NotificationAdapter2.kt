/*
 * Shows notifications as a RecyclerView list, where each row displays a title, a description and a
 * formatted creation time. A click on a row opens a screen chosen from the item's link. The diff
 * lambda is handed to DiffAdapter and compares whole items with the Notification's equals.
 * onCreateViewHolder inflates one row layout per holder, and onBindViewHolder passes the item at
 * that position to the holder's bind.
 */
package kr.fenmenix.app.t3.ui.notification

import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.R.id as ViewIds
import kr.fenmenix.app.di.createAtString
import kr.fenmenix.app.model.Notification
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.core.ui.DiffAdapter
import kr.fenmenix.app.t3.ui.more.notice.NoticeActivity
import kr.fenmenix.app.ui.post.PostDetailActivity

class NotificationAdapter2 constructor(private val activity: Activity)
    : DiffAdapter<Notification>(diff) {

    inner class NotificationViewHolder constructor(itemView: View)
        : RecyclerView.ViewHolder(itemView) {

        fun bind(item: Notification) {
            // Opens the screen named by the link's host; the last path segment is the post id
            itemView.setOnSingleClickListener(action = {

                val uri = Uri.parse(item.link)

                val id = uri.lastPathSegment?.toIntOrNull() ?: -1

                when (uri.host) {
                    "notice" -> {
                        NoticeActivity.start(activity)
                    }
                    "view_post" ->
                        PostDetailActivity.start(activity, id)
                }
            })

            itemView.findViewById<TextView>(ViewIds.tv_noti_title).text = item.title
            itemView.findViewById<TextView>(ViewIds.tv_noti_desc).text = item.desc

            itemView.findViewById<TextView>(ViewIds.tv_noti_date).text = itemView.context.createAtString(item.createAt)
        }
    }

    companion object {

        /**
         * Two items count as the same only when == holds, so any change in any compared property
         * counts as a change.
         */
        val diff: (Notification, Notification) -> Boolean = { old, new ->
            old == new
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only NotificationViewHolder is created by this adapter, so the check always passes for
        // holders made here.
        if (holder is NotificationViewHolder) {
            holder.bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_notification_list, parent, false)
        return NotificationViewHolder(view)
    }
}
