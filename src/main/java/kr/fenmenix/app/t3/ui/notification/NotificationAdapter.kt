/*
 * Shows inbox messages in a RecyclerView, picking a row layout for each message category and
 * sending each tap to the screen that message refers to. getItemViewType passes the category value
 * to onCreateViewHolder, which maps it back to an AlertType to choose a layout and one of three
 * view holders. onBindViewHolder then dispatches on the holder's class. Follow-alert rows open the
 * post and report either through analytics or through onFollowItemClick, depending on the host
 * activity. My-alert rows take their text, images and tap targets from the message's
 * NotificationType, and every image reference goes through the Koin-provided ImageUploader before
 * S3ImageView loads it.
 */
package kr.fenmenix.app.t3.ui.notification

import android.app.Activity
import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.orhanobut.logger.Logger
import app.appsync.ImageUploader
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.R.id as ViewIds
import kr.fenmenix.app.t3.analytics.Analytics
import kr.fenmenix.app.di.createAtString
import kr.fenmenix.app.model.AlertType
import kr.fenmenix.app.model.InboxMessage
import kr.fenmenix.app.model.Notice
import kr.fenmenix.app.model.NotificationType
import kr.fenmenix.app.di.getHtmlSpannedString
import kr.fenmenix.app.di.setVisible
import kr.fenmenix.app.di.toast
import kr.fenmenix.app.core.ui.DiffAdapter
import kr.fenmenix.app.t3.ui.component.S3ImageView
import kr.fenmenix.app.t3.ui.more.notice.NoticeDetailActivity
import kr.fenmenix.app.ui.post.PostDetailActivity
import kr.fenmenix.app.t3.ui.store.StoreActivity
import kr.fenmenix.app.ui.userinfo.UserInfoActivity
import kr.fenmenix.app.recycler.setOnSingleClickListener
import org.koin.core.KoinComponent
import org.koin.core.get

/**
 * The activity supplies resources for the formatted strings and is the context for navigation and
 * toasts. Its class also decides whether follow taps are logged here or handed to
 * onFollowItemClick.
 */
class NotificationAdapter(private val activity: Activity) : DiffAdapter<InboxMessage>(diff),
    KoinComponent {

    /**
     * Resolved from Koin when the adapter is constructed. Each profile or thumbnail reference in a
     * message body goes through getDownloadUrl before it is loaded.
     */
    private val fileUrlProvider: ImageUploader = get()

    /**
     * Called only when the host activity is not an InboxActivity, and only if set. When it is
     * null, a follow tap outside the inbox opens the post but reports nothing. Post and sender ids
     * arrive already converted with toString.
     */
    var onFollowItemClick: ((postId: String, postTitle: String, senderId: String, senderNickname: String) -> Unit)? =
        null

    /**
     * The category's numeric value is the view type, and onCreateViewHolder turns it back into an
     * AlertType with find. Both sides must use the same encoding, or rows get the wrong holder.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).category.value
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder fixes each holder's class from the item's category, so checking the
        // holder type here also selects the right bind for the item. Placeholders take no data.
        if (holder is FollowAlertViewHolder) {
            holder.bind(getItem(position))
        } else if (holder is MyAlertViewHolder) {
            holder.bind(getItem(position))
        } else if (holder is PlaceholderViewHolder) {
            holder.bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Maps the view type to a layout and a holder. FollowAlert and MyAlert get their own
        // pairs, and Unknown and any other value fall through to the branches below.
        val view = when (AlertType.Companion.find(viewType)) {
            AlertType.FollowAlert -> {
                inflater.inflate(R.layout.adapter_inbox_follow_alert, parent, false).let {
                    FollowAlertViewHolder(it)
                }
            }
            AlertType.MyAlert -> {
                inflater.inflate(R.layout.adapter_inbox_my_alert, parent, false).let {
                    MyAlertViewHolder(it)
                }
            }
            // Unknown reuses the follow layout so that PlaceholderViewHolder finds the title and
            // date views it paints.
            AlertType.Unknown -> {
                inflater.inflate(R.layout.adapter_inbox_follow_alert, parent, false).let {
                    PlaceholderViewHolder(it)
                }
            }
            else -> {
                // Any other AlertType value is still bound as a follow alert.
                // adapter_notification_list must therefore contain the follow-alert view ids that
                // bind looks up.
                inflater.inflate(R.layout.adapter_notification_list, parent, false).let {
                    FollowAlertViewHolder(it)
                }
            }
        }

        return view
    }

    private inner class PlaceholderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Fills the title and date views with the empty_space colour and sets no text, so the row
         * shows blank blocks instead of message content.
         */
        fun bind() {
            itemView.findViewById<TextView>(ViewIds.tv_inbox_follow_title)
                .setBackgroundColor(itemView.context.getColor(R.color.empty_space))
            itemView.findViewById<TextView>(ViewIds.tv_inbox_follow_create_at)
                .setBackgroundColor(itemView.context.getColor(R.color.empty_space))
        }
    }

    /*
    내 게시물
    정보에 대한 팔로우 알림
     */
    inner class FollowAlertViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Binds one follow alert. A row tap opens the post, a tap on the avatar opens the sender's
         * profile, and the title, date and both images are filled from the message body.
         */
        fun bind(item: InboxMessage) {
            itemView.run {
                with(item) {
                    // Copies the body fields into locals for the click listener. The ids are
                    // turned into strings only when the analytics event or the callback is built.
                    val postId = body.postId
                    val senderId = body.senderId
                    val senderNickname = body.senderNickname
                    val postTitle = body.postTitle

                    setOnSingleClickListener {
                        PostDetailActivity.start(context, body.postId)

                        // Inside InboxActivity the tap is logged as an InboxFollowList analytics
                        // event with the type name. Elsewhere the host gets the same data through
                        // onFollowItemClick.
                        if (activity is InboxActivity) {
                            Analytics.Event.InboxFollowList(
                                type.name,
                                postId.toString(),
                                postTitle,
                                senderId.toString(),
                                senderNickname
                            ).send()
                        } else {
                            onFollowItemClick?.invoke(
                                postId.toString(),
                                postTitle,
                                senderId.toString(),
                                senderNickname
                            )
                        }
                    }

                    // Its own listener takes this tap, so touching the avatar goes to the sender
                    // instead of the post.
                    findViewById<S3ImageView>(ViewIds.iv_inbox_follow_profile)
                        .setOnSingleClickListener {
                            UserInfoActivity.start(context, body.senderId)
                        }

                    // The format string gets the sender nickname and post title as arguments and
                    // is read as HTML, so markup in the resource styles the text.
                    findViewById<TextView>(ViewIds.tv_inbox_follow_title).text =
                        getHtmlSpannedString(
                            activity.resources,
                            R.string.inbox_category_follow_alert_message_format,
                            body.senderNickname,
                            body.postTitle
                        )

                    findViewById<TextView>(ViewIds.tv_inbox_follow_create_at).text =
                        context.createAtString(item.createdAt)

                    // The sender avatar is circle-cropped and shows the round profile placeholder
                    // until the URL loads. The post thumbnail below keeps its shape and uses the
                    // generic placeholder.
                    findViewById<S3ImageView>(ViewIds.iv_inbox_follow_profile)
                        .setImageUrl(
                            fileUrlProvider.getDownloadUrl(body.senderProfileUrl),
                            R.drawable.ico_profile_holder_circle,
                            { it.apply(RequestOptions.circleCropTransform()) }
                        )
                    findViewById<S3ImageView>(ViewIds.iv_inbox_follow_post_thumbnail)
                        .setImageUrl(
                            fileUrlProvider.getDownloadUrl(body.postThumbnailUrl),
                            R.drawable.place_holder
                        )

                    Logger.d("message: $item")
                    Logger.d("message body: ${body.jsonBody}")
                }
            }
        }

    }

    inner class MyAlertViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Binds one of the user's own alerts. Every per-type choice is made by the helper
         * functions below, all switching on item.type.
         */
        fun bind(item: InboxMessage) {
            itemView.run {
                // A row tap always goes through redirection. The left image has its own target,
                // which falls back to the same path for non-social types.
                setOnSingleClickListener {
                    redirection(item)
                }
                findViewById<S3ImageView>(ViewIds.iv_inbox_left)
                    .setOnSingleClickListener {
                        redirectionLeftImage(item)
                    }
                with(item) {
                    // Both images are first reset to the placeholder because a recycled holder may
                    // still show the previous message's pictures.
                    findViewById<S3ImageView>(ViewIds.iv_inbox_left)
                        .setImageResource(R.drawable.place_holder)
                    findViewById<S3ImageView>(ViewIds.iv_inbox_right)
                        .setImageResource(R.drawable.place_holder)

                    findViewById<TextView>(ViewIds.tv_inbox_my_title).text =
                        getMessage(item)

                    findViewById<TextView>(ViewIds.tv_inbox_my_create_at).text =
                        context.createAtString(item.createdAt)

                    // Sets the per-type fallback drawable, which a URL load then replaces for
                    // social types. For example, System shows img_setting, and since getLeftImage
                    // returns null for it, nothing is loaded over it.
                    findViewById<S3ImageView>(ViewIds.iv_inbox_left).setImageResource(
                        getLeftImageBase(item)
                    )

                    getLeftImage(item)?.let {
                        findViewById<S3ImageView>(ViewIds.iv_inbox_left)
                            .setImageUrl(
                                fileUrlProvider.getDownloadUrl(it),
                                R.drawable.ico_profile_holder_circle,
                                { it.apply(RequestOptions.circleCropTransform()) }
                            )
                    }

                    // The right image is hidden for types with no thumbnail, such as Follow and
                    // PointByVote, so the row does not keep an empty slot.
                    findViewById<S3ImageView>(ViewIds.iv_inbox_right)
                        .setVisible(getRightImage(item) != null)
                    getRightImage(item)?.let {
                        findViewById<S3ImageView>(ViewIds.iv_inbox_right)
                            .setImageUrl(fileUrlProvider.getDownloadUrl(it), R.drawable.place_holder)
                    }

                    Logger.d("message: $item")
                    Logger.d("message body: ${body.jsonBody}")
                }
            }
        }

        /**
         * Returns the sender's profile reference for the six social types (follow, votes, comments
         * and replies), and null for the rest, which then keep the drawable from getLeftImageBase.
         */
        fun getLeftImage(item: InboxMessage): String? {
            return when (item.type) {
                NotificationType.Follow,
                NotificationType.VotePost,
                NotificationType.Comment,
                NotificationType.VoteComment,
                NotificationType.Reply,
                NotificationType.VoteReply -> {
                    item.body.senderProfileUrl
                }
                else -> {
                    null
                }
            }
        }

        /**
         * Maketing and System get fixed icons, and every other type starts from the generic
         * placeholder.
         */
        fun getLeftImageBase(item: InboxMessage): Int {
            return when (item.type) {
                NotificationType.Maketing -> R.drawable.img_mega_phone
                NotificationType.System -> R.drawable.img_setting
                else -> R.drawable.place_holder
            }
        }

        /**
         * Builds the row title. Social types insert only the sender nickname into a type-specific
         * HTML format, Maketing and System show the body's systemTitle as plain text, and any
         * unlisted type shows the default message.
         */
        fun getMessage(item: InboxMessage): Spanned {
            return when (item.type) {
                NotificationType.Follow -> {
                    getHtmlSpannedString(
                        activity.resources,
                        R.string.inbox_my_alert_follow_message_fmt,
                        item.body.senderNickname
                    )
                }

                NotificationType.VotePost -> {
                    getHtmlSpannedString(
                        activity.resources,
                        R.string.inbox_my_alert_vote_message_fmt,
                        item.body.senderNickname
                    )
                }
                NotificationType.Comment -> {
                    getHtmlSpannedString(
                        activity.resources,
                        R.string.inbox_my_alert_comment_message_fmt,
                        item.body.senderNickname
                    )
                }

                NotificationType.VoteComment -> {
                    getHtmlSpannedString(
                        activity.resources,
                        R.string.inbox_my_alert_vote_comment_message_fmt,
                        item.body.senderNickname
                    )
                }
                NotificationType.Reply -> {
                    getHtmlSpannedString(
                        activity.resources,
                        R.string.inbox_my_alert_reply_message_fmt,
                        item.body.senderNickname
                    )
                }
                NotificationType.VoteReply -> {
                    getHtmlSpannedString(
                        activity.resources,
                        R.string.inbox_my_alert_vote_reply_message_fmt,
                        item.body.senderNickname
                    )
                }
                // Here the format gets two arguments, voteCount then point, so the resource must
                // list its placeholders in that order.
                NotificationType.PointByVote -> {
                    getHtmlSpannedString(
                        activity.resources,
                        R.string.inbox_my_alert_point_by_vote_message_fmt,
                        item.body.voteCount,
                        item.body.point
                    )
                }

                NotificationType.Maketing, NotificationType.System -> {
                    SpannableString(item.body.systemTitle)
                }

                else -> {
                    SpannableString(activity.getString(R.string.inbox_alert_default_message))
                }
            }
        }

        /**
         * The same social types as getLeftImage, minus Follow, since only messages about a post
         * carry a thumbnail to show.
         */
        fun getRightImage(item: InboxMessage): String? {
            return when (item.type) {
                NotificationType.VotePost,
                NotificationType.Comment,
                NotificationType.VoteComment,
                NotificationType.Reply,
                NotificationType.VoteReply -> {
                    item.body.postThumbnailUrl
                }
                else -> {
                    null
                }
            }
        }

        /**
         * The InboxMyList analytics event is sent before the switch, so every row tap is logged,
         * including types that only show the toast.
         */
        fun redirection(item: InboxMessage) {
            Analytics.Event.InboxMyList(item.type.name).send()
            when (item.type) {
                NotificationType.Follow -> {
                    UserInfoActivity.start(activity, item.body.senderId)
                }

                NotificationType.VotePost,
                NotificationType.Comment,
                NotificationType.VoteComment,
                NotificationType.Reply,
                NotificationType.VoteReply -> {
                    PostDetailActivity.start(activity, item.body.postId)
                }

                NotificationType.PointByVote -> {
                    StoreActivity.start(activity)
                }

                // Builds a Notice from the message itself (id, system title, content and creation
                // time), so the detail screen gets its content from this message.
                NotificationType.Maketing, NotificationType.System -> {
                    NoticeDetailActivity.start(
                        activity,
                        Notice(
                            id = item.id,
                            title = item.body.systemTitle,
                            content = item.body.systemContent,
                            createAt = item.createdAt
                        )

                    )
                }
                else -> {
                    // Any type without a destination shows a "not ready yet" toast instead of
                    // opening a screen.
                    activity.toast("준비 중 입니다.")
                }
            }
        }

        /**
         * For social types, a left-image tap opens the sender's profile and logs no event. Every
         * other type falls back to redirection, so those taps are logged and act like a row tap.
         */
        fun redirectionLeftImage(item: InboxMessage) {
            when (item.type) {
                NotificationType.Follow,
                NotificationType.VotePost,
                NotificationType.Comment,
                NotificationType.VoteComment,
                NotificationType.Reply,
                NotificationType.VoteReply -> {
                    UserInfoActivity.start(activity, item.body.senderId)
                }
                else -> {
                    redirection(item)
                }
            }
        }
    }

    companion object {
        /**
         * Two messages count as the same item when their ids match, whatever their other fields
         * hold.
         */
        val diff = { old: InboxMessage, new: InboxMessage ->
            old.id == new.id
        }
    }
}

/** The format string read as HTML, from resources. */
private fun getHtmlSpannedString(resources: Resources, id: Int, vararg formatArgs: Any) =
    resources.getHtmlSpannedString(id, *formatArgs)
