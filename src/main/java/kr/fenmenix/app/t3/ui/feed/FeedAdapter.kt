package kr.fenmenix.app.t3.ui.feed

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.logger.Logger
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexboxLayout
import java.util.Calendar
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.R.id as ViewIds
import kr.fenmenix.app.t3.analytics.Analytics
import kr.fenmenix.app.di.createAtString
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.model.User2
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.core.ui.BaseSubscriptionViewHolder
import kr.fenmenix.app.core.ui.DiffAdapter
import kr.fenmenix.app.core.ui.SubscriptionViewGroup
import kr.fenmenix.app.t3.ui.block.PersonaViewModel
import kr.fenmenix.app.t3.ui.component.S3ImageView
import kr.fenmenix.app.ui.post.PostDetailActivity
import kr.fenmenix.app.post.ui.tag.TagDetailActivity

/**
 * onClickNoticeFeed receives the URI built by a notice row's click; post rows never call it.
 */
class FeedAdapter(private val onClickNoticeFeed: (Uri) -> Unit) :
    DiffAdapter<Post>(DIFF_CALLBACK) {

    companion object {
        /**
         * Each constant is both a marker post id and a view type, and getItemViewType returns the
         * id unchanged for these three values.
         */
        const val view_type_not_login_user = -1
        const val view_type_not_input_user_info = -2
        const val view_type_user_info = -3

        // notice items (negative ids) compare by the user fields they display
        private val DIFF_CALLBACK: (Post, Post) -> Boolean = { old, new ->
            if (new.id >= 0) {
                old.id == new.id
            } else {
                old.user.birthYear == new.user.birthYear
                        && old.user.sex == new.user.sex
                        && old.user.nickname == new.user.nickname
            }
        }
        /**
         * Exposes the same comparison lambda passed to DiffAdapter, so other code can compare
         * posts the same way.
         */
        val diff get() = DIFF_CALLBACK
    }

    /**
     * onBindViewHolder dispatches on this interface, so any new notice holder must implement it to
     * be bound at all.
     */
    interface ItemBinder {
        fun bind(post: Post)
    }

    /**
     * Example: a post with id -2 gets view type -2, and a post with id 57 gets 0. Any other
     * negative id, such as -4, also gets 0 and is shown as an ordinary post.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).id) {
            view_type_not_login_user -> view_type_not_login_user
            view_type_not_input_user_info -> view_type_not_input_user_info
            view_type_user_info -> view_type_user_info
            else -> 0
        }
    }

    /**
     * PostViewHolder does not implement ItemBinder, so it needs its own branch; any other holder
     * type is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemBinder -> holder.bind(getItem(position))
            is PostViewHolder -> holder.bind(getItem(position))
        }
    }

    /**
     * Both prompt notices share adapter_feed_notice_list and are cast to SubscriptionViewGroup,
     * the type BaseSubscriptionViewHolder needs; the user-info row stays a plain View.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            view_type_not_login_user -> LoginNoticeViewHolder(
                inflater.inflate(
                    R.layout.adapter_feed_notice_list,
                    parent,
                    false
                ) as SubscriptionViewGroup
            )
            view_type_not_input_user_info -> UserInfoNoticeViewHolder(
                inflater.inflate(
                    R.layout.adapter_feed_notice_list,
                    parent,
                    false
                ) as SubscriptionViewGroup
            )
            view_type_user_info -> UserInfoViewHolder(
                inflater.inflate(
                    R.layout.adapter_feed_notice_user_info,
                    parent,
                    false
                )
            )
            else -> PostViewHolder(
                inflater.inflate(
                    R.layout.adapter_feed_list,
                    parent,
                    false
                ) as SubscriptionViewGroup
            )
        }
    }

    /**
     * Declared inner so the click handler can reach the adapter's onClickNoticeFeed.
     */
    inner class UserInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ItemBinder {

        override fun bind(post: Post) {
            // The listener is replaced on every bind, so it always captures the post currently
            // shown.
            itemView.setOnSingleClickListener {
                Analytics.Event.FeedNotice("회원정보 표시").send()
                // When sex is null, the URI carries User2.Sex.Unknown's value.
                val uri = Uri.parse("t3://input_user_more_info")
                    .buildUpon()
                    .appendQueryParameter("birth_year", post.user.birthYear)
                    .appendQueryParameter(
                        "sex",
                        (post.user.sex?.value ?: User2.Sex.Unknown.value).toString()
                    )
                    .build()
                onClickNoticeFeed.invoke(uri)
            }

            // For a birthYear thirty years before the current year, age is 31. A null or
            // non-numeric birthYear counts as 0, so age becomes the current year plus one.
            val age = Calendar.getInstance().get(Calendar.YEAR) - (post.user.birthYear?.toIntOrNull() ?: 0) + 1
            // A null sex shows the fixed fallback text.
            val sex = post.user.sex?.getText(itemView.context) ?: "알수없음"

            itemView.findViewById<TextView>(ViewIds.tv_feed_notice_title).text =
                itemView.context.getString(R.string.message_feed_notice_user_info, age, sex)
        }
    }

    inner class LoginNoticeViewHolder(itemView: SubscriptionViewGroup) :
        BaseSubscriptionViewHolder(itemView), ItemBinder {
        override fun bind(post: Post) {
            // The holder has no post id to pass, so the view model is attached with id 0.
            val personaViewModel =
                getKoin().get<PersonaViewModel>()
            itemView.setViewModel(personaViewModel, 0)

            itemView.setOnSingleClickListener {
                Analytics.Event.FeedNotice("로그인 요청").send()
                onClickNoticeFeed.invoke(Uri.parse("t3://login"))
            }

            itemView.findViewById<TextView>(ViewIds.tv_feed_notice_title)
                .setText(R.string.title_feed_notice_request_login)
            itemView.findViewById<TextView>(ViewIds.tv_feed_notice_message)
                .setText(R.string.message_feed_notice_request_login)
            itemView.findViewById<TextView>(ViewIds.tv_feed_notice_button)
                .setText(R.string.button_go_sign_in)

            // The persona image is drawn circle-cropped each time the subscription emits a URL.
            subscribeTo(personaViewModel.output()
                .personaImage()) {
                itemView.findViewById<S3ImageView>(ViewIds.iv_persona).apply {
                    setImageUrl(it, glideOptions = {
                        it.apply(RequestOptions.circleCropTransform())
                    })
                }
            }

        }
    }

    inner class UserInfoNoticeViewHolder(itemView: SubscriptionViewGroup) :
        BaseSubscriptionViewHolder(itemView), ItemBinder {
        override fun bind(post: Post) {
            val personaViewModel = getKoin().get<PersonaViewModel>()
            itemView.setViewModel(personaViewModel, 0)

            itemView.setOnSingleClickListener {
                Analytics.Event.FeedNotice("회원정보 변경 요청").send()
                // Unlike UserInfoViewHolder, this URI carries no query parameters.
                val uri = Uri.parse("t3://input_user_more_info")

                onClickNoticeFeed.invoke(uri)
            }

            // A nickname longer than 10 characters keeps its first 10 and gets an ellipsis, so 12
            // characters become 11. A null nickname becomes an empty string.
            val nickname = post.user.nickname.let {
                if (it != null && it.length > 10) it.replaceRange(
                    10,
                    it.length,
                    "\u2026"
                ) else it
            } ?: ""

            itemView.findViewById<TextView>(ViewIds.tv_feed_notice_title)
                .setText(R.string.title_feed_notice_input_user_info)
            itemView.findViewById<TextView>(ViewIds.tv_feed_notice_message).text =
                itemView.context.getString(R.string.message_feed_notice_input_user_info, nickname)
            itemView.findViewById<TextView>(ViewIds.tv_feed_notice_button)
                .setText(R.string.button_go_setup)

            subscribeTo(personaViewModel.output()
                .personaImage()) {
                itemView.findViewById<S3ImageView>(ViewIds.iv_persona).apply {
                    setImageUrl(it, glideOptions = {
                        it.apply(RequestOptions.circleCropTransform())
                    })
                }
            }

        }
    }

    /**
     * Not an ItemBinder, so onBindViewHolder calls its bind through a separate branch.
     */
    inner class PostViewHolder(itemView: SubscriptionViewGroup) :
        BaseSubscriptionViewHolder(itemView) {

        /**
         * Only the detach callback does work. It logs how long the item view stayed attached and
         * reports it as the post's feed exposure.
         */
        inner class AttachmentLogListener(private val viewModel: PostFeedViewModelImpl) : SubscriptionViewGroup.ViewVisibleListener {
            override fun onAttachedToWindow() {
            }

            /**
             * attachedDuration comes from SubscriptionViewGroup and is passed through unchanged.
             */
            override fun onDetachedFromWindow(attachedDuration: Int) {
                Logger.v("view attached duration: " + attachedDuration)
                viewModel.input().sendFeedExposed(attachedDuration)
            }

        }

        fun bind(post: Post) {
            // The view model is taken from Koin on each bind and tied to this post through
            // setViewModel with the post id.
            val viewModel = getKoin().get<PostFeedViewModelImpl>()
            itemView.setViewModel(viewModel, post.id)
            // Replacing the listener on each bind makes exposure report through the view model of
            // the post now bound.
            itemView.setOnViewVisibleListener(AttachmentLogListener(viewModel))

            // The analytics event is sent before the detail screen starts.
            itemView.setOnSingleClickListener {
                Analytics.Event.FeedItem(post.id.toString(), post.title).send()
                PostDetailActivity.start(itemView.context, post.id)
            }

            itemView.findViewById<TextView>(ViewIds.tv_post_title).text = post.title

            // keep only the last child; tag views are inserted before it
            itemView.findViewById<FlexboxLayout>(ViewIds.fbl_post_tags)
                .removeViews(0, itemView.findViewById<FlexboxLayout>(ViewIds.fbl_post_tags).childCount - 1)

            // Each tag is inserted at its own index, ahead of the kept last child. For tags "a b",
            // "a" goes to 0, "b" to 1, and the kept child ends at 2. An empty tags string yields
            // one tag with empty text.
            post.tags.split(" ").forEachIndexed { index, s ->
                val tagView = LayoutInflater.from(itemView.context)
                    .inflate(
                        R.layout.adapter_post_detail_tag,
                        itemView.findViewById<FlexboxLayout>(ViewIds.fbl_post_tags),
                        false
                    ) as TextView


                tagView.apply {
                    text = s
                    setOnSingleClickListener {
                        TagDetailActivity.start(
                            context,
                            s,
                            false
                        )
                    }
                }.also {
                    // it and tagView are the same view, so either can be added.
                    itemView.findViewById<FlexboxLayout>(ViewIds.fbl_post_tags).addView(tagView, index)
                }
            }

            val user = post.user
            // createAtString formats post.createAt for display.
            itemView.findViewById<TextView>(ViewIds.tv_post_write_date).text =
                itemView.context.createAtString(post.createAt)
            itemView.findViewById<TextView>(ViewIds.tv_user_nickname).text = user.nickname

            itemView.findViewById<S3ImageView>(ViewIds.iv_user_profile_photo).apply {
                // def_profile is shown while the URL loads or when it is absent, and the result is
                // circle-cropped.
                setImageUrl(user.profileUrl, R.drawable.def_profile, {
                    it.apply(RequestOptions.circleCropTransform())
                })
            }

            // no-op listener so taps on the user area don't open the post
            itemView.findViewById<LinearLayout>(ViewIds.ll_user_info).apply {
                setOnSingleClickListener {

                }
            }

            // Clearing first keeps a recycled view from showing the previous post's image until
            // the new URL arrives.
            itemView.findViewById<S3ImageView>(ViewIds.iv_block_image).clearImage()

            // The handler subscribes before bindPost, so a URL emitted in response to bindPost
            // reaches it.
            subscribeTo(viewModel.output().cutImageUrl()) {
                itemView.findViewById<S3ImageView>(ViewIds.iv_block_image).apply {
                    setImageUrl(it, placeholder = R.drawable.def_block_image)
                }
            }

            // Starts the view model's work for this post id, which is what feeds cutImageUrl.
            viewModel.input().bindPost(post.id)
        }

    }

}
