/*
 * Drives the post detail RecyclerView from one flat list of ItemData rows, each holding an id, a
 * view-type code and a payload. The ItemData factories check the payload's runtime type and fall
 * back to placeholder rows. getItemViewType returns the row's code, onCreateViewHolder turns that
 * code into a layout and holder, and bindItem casts the payload back to what that holder expects.
 * Simple rows are filled once from their payload, while the creator, cut and comment holders each
 * take their own view model from the Koin root scope, subscribe to its outputs and then start its
 * fetch. The show-movie, util-bar and comment-input rows and the creator's user area report clicks
 * to the shared PostDetailPresenter. setData replaces the list, and takes a hand-notified path
 * only when just the comment rows change in place.
 */
package kr.fenmenix.app.ui.post

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import java.util.Date
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.R.id as ViewIds
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.di.setVisible
import kr.fenmenix.app.model.Comment
import kr.fenmenix.app.model.Cut
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.model.VoteState
import kr.fenmenix.app.core.ui.BaseSubscriptionViewHolder
import kr.fenmenix.app.core.ui.BaseViewModelActivity
import kr.fenmenix.app.core.ui.DiffAdapter
import kr.fenmenix.app.core.ui.SubscriptionViewGroup
import kr.fenmenix.app.t3.ui.component.S3ImageView
import kr.fenmenix.app.ui.userinfo.UserInfoViewModel2
import kr.fenmenix.app.ui.post.PostDetailListAdapter.ItemData
import kr.fenmenix.app.post.ui.tag.TagDetailActivity

class PostDetailListAdapter(
    val activity: PostDetailActivity,
    val viewModel: PostDetailPresenter
) : DiffAdapter<ItemData>(diff) {
    /**
     * View-type codes returned by getItemViewType. The values 11, 7 and 14 also appear as bare
     * numbers in diff and setData, where they stand for view_type_comment, view_type_show_movie
     * and view_type_more_space, so changing a constant means updating those literals too.
     */
    companion object {
        const val view_type_title: Int = 0
        const val view_type_tag_list: Int = 1
        const val view_type_creator: Int = 2
        const val view_type_cut: Int = 3
        const val view_type_show_movie: Int = 7
        const val view_type_util_bar: Int = 8
        const val view_type_comment_input: Int = 9
        const val view_type_comment_empty: Int = 10
        const val view_type_comment: Int = 11

        const val view_type_recommend_post_user_more = 12
        const val view_type_recommend_post_similar = 13
        const val view_type_more_space = 14

        /**
         * Row comparison handed to DiffAdapter. Two rows match when id and type are equal; for
         * types 0–10 and 14 their payloads must also be equal, and types 12 and 13 compare no
         * payload. Comment (11) and show-movie (7) rows also need a non-null old payload. Example:
         * a comment row and its replacement with the same id and a non-null Comment match even if
         * the Comment changed, while a show-movie row, whose payload from empty is null, never
         * matches.
         */
        val diff: (ItemData, ItemData) -> Boolean = { oldItem: ItemData, newItem: ItemData ->
            oldItem.id == newItem.id
                    && oldItem.type == newItem.type
                    && (!(oldItem.type in 0..10 || oldItem.type == 14)
                    || oldItem.data == newItem.data)
                    && ((oldItem.type != 11 && oldItem.type != 7)
                    || oldItem.data != null)
        }
    }

    /**
     * One list row: id feeds getItemId, type selects the holder, and data is the payload that
     * bindItem casts for that holder. variableData is filled only by the creator and util-bar
     * factories.
     */
    data class ItemData(
        val id: Long,
        val type: Int,
        var data: Any? = null,
        var variableData: Map<String, Any?>? = null
    ) {
        companion object {
            /**
             * Builds one row whose id is the current time in milliseconds, after checking that
             * data has the type the row's holder will cast to. Any mismatch, and any type without
             * a branch here (such as 7 or 14), falls through to empty(type). Example:
             * view_type_comment with a String gives empty(11), which is a view_type_comment_empty
             * row with null data.
             */
            fun createItemData(type: Int, data: Any? = null, variableData: Map<String, Any?>? = null): ItemData {
                return when (type) {
                    view_type_title -> {
                        if (data is String) {
                            ItemData(Date().time, type, data)
                        } else null
                    }
                    // Only the first element is checked. An empty list fails the check and becomes
                    // empty(type), which again holds an empty list.
                    view_type_tag_list -> {
                        if (data is List<*>) {
                            if (data.firstOrNull() is String) {
                                ItemData(Date().time, type, data)
                            } else
                                null
                        } else
                            null
                    }
                    view_type_creator -> {
                        if (data is Creator) {
                            ItemData(Date().time, type, data, variableData)
                        } else
                            null
                    }
                    view_type_cut -> {
                        if (data is Cut) {
                            ItemData(Date().time, type, data)
                        } else
                            null
                    }
                    view_type_util_bar -> {
                        if (data is UtilBar) {
                            ItemData(Date().time, type, data, variableData)
                        } else
                            null
                    }
                    view_type_comment_input -> {
                        if (data is String) {
                            ItemData(Date().time, type, data)
                        } else
                            null
                    }
                    view_type_comment_empty -> empty(type)
                    view_type_comment -> {
                        if (data is Comment) {
                            ItemData(Date().time, type, data)
                        } else
                            null
                    }
                    // An empty or non-Post list goes to empty(type), whose else branch leaves data
                    // null, and bindItem then skips binding that recommendation row.
                    view_type_recommend_post_user_more, view_type_recommend_post_similar -> {
                        if (data is List<*>) {
                            if (data.firstOrNull() is Post)
                                ItemData(Date().time, type, data)
                            else
                                null
                        } else
                            null
                    }
                    else -> null
                } ?: empty(type)
            }

            /**
             * Builds many rows at once, with ids taken from each model's own id rather than the
             * clock. Returns null for the creator type, for types without a branch, and when the
             * elements are of the wrong kind. Only the first element is type-checked and every
             * element is then cast, so the list must not mix kinds.
             */
            fun createItemDataList(type: Int, data: List<Any>): List<ItemData>? {
                return when (type) {
                    view_type_creator -> {
                        null
                    }
                    view_type_cut -> {
                        if (data.isEmpty())
                            null
                        else {
                            if (data.firstOrNull() is Cut) {
                                data.map {
                                    ItemData((it as Cut).id.toLong(), type, it)
                                }
                            } else null
                        }
                    }
                    // Either comment type is accepted. An empty list yields one
                    // view_type_comment_empty placeholder; otherwise each Comment becomes a
                    // view_type_comment row. Example: comments with ids 5, 8 and 9 give rows with
                    // ids 5, 8 and 9.
                    view_type_comment_empty, view_type_comment -> {
                        if (data.isEmpty()) {
                            listOf(empty(view_type_comment_empty))
                        } else {
                            if (data.firstOrNull() is Comment) {
                                data.map {
                                    ItemData((it as Comment).id.toLong(), view_type_comment, it)
                                }
                            } else null
                        }
                    }
                    else -> null
                }
            }

            /**
             * Placeholder row for a type, always with a time-based id. integer is used only for
             * cuts, where it is handed to Cut.empty.
             */
            fun empty(viewType: Int, integer: Int? = null): ItemData {
                return when (viewType) {
                    view_type_title -> ItemData(Date().time, viewType, "")
                    view_type_tag_list -> ItemData(Date().time, viewType, listOf<Any>())
                    // Placeholder creator: id -1, empty date and nickname, no profile image, and
                    // the follow button hidden.
                    view_type_creator -> ItemData(Date().time, viewType, Creator(-1, "", "", null, false, shouldFollow = true))
                    view_type_cut -> ItemData(Date().time, viewType, integer?.let { Cut.empty(it) } ?: Cut.empty())
                    view_type_show_movie -> ItemData(Date().time, viewType, null)
                    view_type_util_bar -> ItemData(Date().time, viewType, UtilBar("", VoteState.UNKNOWN))
                    view_type_comment_input -> ItemData(Date().time, viewType, "")
                    // Both comment types map to view_type_comment_empty with null data, so an
                    // empty comment section always uses the empty-comment layout.
                    view_type_comment, view_type_comment_empty -> ItemData(Date().time, view_type_comment_empty, null)
                    else -> ItemData(Date().time, viewType, null)
                }
            }
        }
    }

    /**
     * Ids come straight from ItemData, which the factories set either from the clock or from the
     * Cut or Comment id.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).id
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    /**
     * Chooses the bind call by holder class and casts data to that holder's payload type, so a row
     * whose payload is not a String, Creator, Cut, UtilBar or Comment as expected throws
     * ClassCastException here. EmptyCommentViewHolder and SpaceViewHolder have no branch and show
     * only their layouts.
     */
    private fun bindItem(holder: RecyclerView.ViewHolder, item: ItemData) {
        val data = item.data
        when (holder) {
            is TitleViewHolder -> holder.bind(data as String)
            is TagListViewHolder -> holder.bind(data as List<String>)
            is CreatorViewHolder -> holder.bind(data as Creator)
            is CutViewHolder -> holder.bind(data as Cut)
            is ShowMovieViewHolder -> holder.bind()
            is UtilBarViewHolder -> holder.bind(data as UtilBar)
            is CommentInputViewHolder -> holder.bind(data as String)
            is CommentViewHolder -> holder.bind(data as Comment)
            is RecommendPostViewHolder -> {
                // Null or empty recommendation data skips bind entirely, so a recycled holder
                // keeps whatever it showed before.
                if (data is List<*> && data.isNotEmpty()) {
                    holder.bind(data as List<Post>)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder, getItem(position))
    }

    /**
     * Payloads are ignored: a partial update, such as the single-comment notify in setData,
     * rebinds the whole row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        bindItem(holder, getItem(position))
    }

    /**
     * The creator, cut, util-bar and comment layouts are cast to SubscriptionViewGroup because
     * their holders extend BaseSubscriptionViewHolder, so those layouts need that root or the cast
     * throws. Both recommendation types share one layout and differ only in the title string. Any
     * other code, including view_type_more_space, gets the space layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)

        return when (viewType) {
            view_type_title -> TitleViewHolder(layoutInflater.inflate(R.layout.adapter_post_detail_title, parent, false))
            view_type_tag_list -> TagListViewHolder(layoutInflater.inflate(R.layout.adapter_post_detail_tag_list, parent, false))
            view_type_creator -> CreatorViewHolder(
                layoutInflater.inflate(R.layout.adapter_post_detail_creator, parent, false) as SubscriptionViewGroup
            )
            view_type_cut -> CutViewHolder(
                layoutInflater.inflate(R.layout.adapter_post_cut, parent, false) as SubscriptionViewGroup
            )
            view_type_show_movie -> {
                ShowMovieViewHolder(layoutInflater.inflate(R.layout.adapter_post_detail_show_movie, parent, false))
            }
            view_type_util_bar -> {
                UtilBarViewHolder(
                    layoutInflater.inflate(R.layout.adapter_post_detail_util_bar, parent, false) as SubscriptionViewGroup
                )
            }
            view_type_comment_input -> {
                CommentInputViewHolder(layoutInflater.inflate(R.layout.adapter_post_detail_comment_input, parent, false))
            }
            view_type_comment_empty -> {
                EmptyCommentViewHolder(layoutInflater.inflate(R.layout.adapter_post_detail_comment_empty, parent, false))
            }
            view_type_comment -> {
                CommentViewHolder(
                    layoutInflater.inflate(R.layout.adapter_comment_list, parent, false) as SubscriptionViewGroup
                )
            }
            view_type_recommend_post_user_more -> {
                RecommendPostViewHolder(
                    R.string.title_post_recommend_user_more,
                    layoutInflater.inflate(R.layout.adapter_post_detail_recommend_post, parent, false)
                )
            }
            view_type_recommend_post_similar -> {
                RecommendPostViewHolder(
                    R.string.title_post_recommend_similar,
                    layoutInflater.inflate(R.layout.adapter_post_detail_recommend_post, parent, false)
                )
            }
            else -> SpaceViewHolder(layoutInflater.inflate(R.layout.adapter_more_item_space, parent, false))
        }
    }

    /**
     * view_type_comment 만 적용
     */
    fun setData(data: List<ItemData>, viewType: Int) {
        // oldItems is the list before the update. The comment range below is measured on it, not
        // on the new data.
        val oldItems = this.items
        // Only comment rows (type 11) take the partial path. An empty adapter, any other type, a
        // list with no comment rows yet, or a new list of another size replaces the whole list.
        if (oldItems.isEmpty() || viewType !in 11..11 || oldItems.none { it.type == viewType } || data.size != oldItems.size) {
            super.setData(data)
            return
        }

        // sortedWith is stable, so all rows are grouped by ascending type code while rows of the
        // same type keep their order.
        val newData = data.sortedWith(compareBy { it.type })
        // Example: old types [0, 1, 2, 3, 3, 8, 9, 11, 11, 11] give startIndex 7 and endIndex 9,
        // so positions 7 to 9 (count 3) are notified. A single comment row at 7 gets
        // notifyItemChanged(7, data[7]) instead.
        val startIndex = oldItems.indexOfFirst { it.type == viewType }
        val endIndex = oldItems.indexOfLast { it.type == viewType }
        // initData is called instead of super.setData, and the changed comment range is then
        // notified by hand just below.
        super.initData(newData)
        if (startIndex == endIndex) {
            notifyItemChanged(startIndex, data[startIndex])
        } else {
            notifyItemRangeChanged(startIndex, endIndex - startIndex + 1)
        }
    }

    /**
     * Used for view_type_more_space and any unknown code; it binds nothing.
     */
    private class SpaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(title: String) {
            (itemView as TextView).text = title
        }
    }

    private inner class TagListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(tags: List<String>) {
            itemView as FlexboxLayout
            itemView.findViewById<FlexboxLayout>(ViewIds.fbl_post_tags).apply {
                // Rebuilds the tag views on each bind. removeViews keeps the flexbox's last child,
                // and each new tag view is inserted at its list index, so all tags land ahead of
                // that kept child and in list order.
                removeViews(0, childCount - 1)
                tags.forEachIndexed { index, tag ->
                    val tagView = LayoutInflater.from(activity)
                        .inflate(
                            R.layout.adapter_post_detail_tag,
                            findViewById<FlexboxLayout>(ViewIds.fbl_post_tags),
                            false
                        ) as TextView
                    tagView.text = tag
                    // Each view captures its own tag, so a tap opens TagDetailActivity for exactly
                    // that tag.
                    tagView.setOnSingleClickListener { TagDetailActivity.start(activity, tag, false) }
                    findViewById<FlexboxLayout>(ViewIds.fbl_post_tags).addView(tagView, index)
                }
            }
        }
    }

    /**
     * Creator payload. profile is passed to S3ImageView.setImageUrl, and showFollowButton sets the
     * button's visibility before UserInfoViewModel2 reports its own value.
     */
    data class Creator(
        val id: Int,
        val createdAt: String,
        val nickName: String,
        val profile: String?,
        val showFollowButton: Boolean,
        val shouldFollow: Boolean
    )

    data class Follow(
        var isFollow: Boolean? = null,
        var enableFollow: Boolean? = null
    )

    /**
     * Each bind takes a UserInfoViewModel2 from Koin's root scope and passes it to setViewModel
     * with 0, where the cut and comment holders pass their item id. It then fills the static
     * fields from the Creator, wires the clicks and subscribes to the outputs.
     * fetchAndSubscribeUser is called only after all of that is in place.
     */
    private inner class CreatorViewHolder(itemView: SubscriptionViewGroup) : BaseSubscriptionViewHolder(itemView) {
        fun bind(item: Creator) {
            val local = this.getKoin()
            val rootScope = local._scopeRegistry.rootScope
            val clazz = UserInfoViewModel2::class
            val userInfoViewModel = rootScope.get<UserInfoViewModel2>(clazz, null, null).also {
                getItemView().setViewModel(it, 0)
            }

            itemView.findViewById<TextView>(ViewIds.tv_post_write_date).text = item.createdAt
            itemView.findViewById<TextView>(ViewIds.tv_user_nickname).text = item.nickName

            val photoLayout = itemView.findViewById<S3ImageView>(ViewIds.iv_user_profile_photo)
            // 2131231197: placeholder drawable
            photoLayout.setImageUrl(
                item.profile,
                2131231197,
                { it.circleCrop() }
            )

            // The user area reports to the shared presenter, not to UserInfoViewModel2.
            itemView.findViewById<LinearLayout>(ViewIds.ll_user_info).apply {
                setOnSingleClickListener { viewModel.input().clickUser() }
            }

            itemView.findViewById<CheckBox>(ViewIds.btn_follow).apply {
                setVisible(item.showFollowButton)
                setOnSingleClickListener {
                    // The label follows the checkbox's state at click time, and the same isChecked
                    // value is sent to clickFollow. The isFollow output below can then overwrite
                    // both.
                    setText(if (isChecked) R.string.button_unfollow else R.string.button_follow)
                    userInfoViewModel.input().clickFollow(itemView.findViewById<CheckBox>(ViewIds.btn_follow).isChecked)
                }
            }

            userInfoViewModel.output().apply {
                subscribeTo(enableFollow()) { enable ->
                    itemView.findViewById<CheckBox>(ViewIds.btn_follow).isEnabled = enable
                }
                // isFollow emits a pair: first sets the checked state, second sets the label text.
                subscribeTo(isFollow()) { follow ->
                    itemView.findViewById<CheckBox>(ViewIds.btn_follow).apply { isChecked = follow.first; text = follow.second }
                }
                // enableFollow drives both isEnabled above and isClickable here, through two
                // separate subscriptions to the same output.
                subscribeTo(enableFollow()) { enable ->
                    itemView.findViewById<CheckBox>(ViewIds.btn_follow).isClickable = enable
                }
                // Overrides the visibility taken from item.showFollowButton once the model
                // reports.
                subscribeTo(showFollowButton()) { show ->
                    itemView.findViewById<CheckBox>(ViewIds.btn_follow).setVisible(show)
                }
                subscribeTo(goLoginPage()) {
                    activity.goLoginPage()
                }
            }

            userInfoViewModel.input().fetchAndSubscribeUser(item.id)
        }
    }

    /**
     * Each cut row gets its own CutViewModel from the Koin root scope, registered under the cut
     * id. Its cut() output supplies the image URL and cutDescription() supplies the caption, and
     * subscribe(item.id) starts the feed after both outputs are subscribed.
     */
    private inner class CutViewHolder(itemView: SubscriptionViewGroup) : BaseSubscriptionViewHolder(itemView) {
        fun bind(item: Cut) {
            val viewModel = getKoin()._scopeRegistry.rootScope.get<CutViewModel>(CutViewModel::class, null, null).also {
                getItemView().setViewModel(it, item.id)
            }

            viewModel.output().apply {
                subscribeTo(cut()) { cut ->
                    itemView.findViewById<S3ImageView>(ViewIds.iv_post_cut).setImageUrl(cut, 2131230999)
                }
                subscribeTo(cutDescription()) { description ->
                    itemView.findViewById<TextView>(ViewIds.tv_cut_description).text = description
                }
            }

            viewModel.input().subscribe(item.id)
        }
    }

    /**
     * The whole row is the click target; there is no payload to bind.
     */
    private inner class ShowMovieViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
            itemView.setOnSingleClickListener { viewModel.input().clickPlayPost() }
        }
    }

    /**
     * Shows the score and vote state from the UtilBar payload first, then lets the shared
     * presenter's outputs overwrite them, so the row has values before the first emission arrives.
     */
    private inner class UtilBarViewHolder(itemView: SubscriptionViewGroup) : BaseSubscriptionViewHolder(itemView) {
        fun bind(rawData: UtilBar) {
            itemView.findViewById<TextView>(ViewIds.tv_vote_count).text = rawData.voteScore
            bindVoteState(rawData.voteState)

            viewModel.output().apply {
                subscribeTo(enableVoteButtons()) { enable ->
                    itemView.findViewById<CheckBox>(ViewIds.btn_vote_up).isEnabled = enable
                    itemView.findViewById<CheckBox>(ViewIds.btn_vote_down).isEnabled = enable
                }
                subscribeTo(voteScore()) { score ->
                    itemView.findViewById<TextView>(ViewIds.tv_vote_count).text = score
                }
                subscribeTo(voteState()) { bindVoteState(it) }
            }

            itemView.findViewById<LinearLayout>(ViewIds.btn_post_comment)
                .setOnSingleClickListener { viewModel.input().clickCommentInput() }
            itemView.findViewById<LinearLayout>(ViewIds.btn_post_share)
                .setOnSingleClickListener { viewModel.input().clickPostShare() }
            // The vote buttons are kept mutually exclusive on the view itself: checking up clears
            // down before the presenter hears of the like, and the down handler mirrors this.
            itemView.findViewById<CheckBox>(ViewIds.btn_vote_up).setOnSingleClickListener {
                itemView.findViewById<CheckBox>(ViewIds.btn_vote_down).isChecked = false
                viewModel.input().clickLikePost()
            }
            itemView.findViewById<CheckBox>(ViewIds.btn_vote_down).setOnSingleClickListener {
                itemView.findViewById<CheckBox>(ViewIds.btn_vote_up).isChecked = false
                viewModel.input().clickUnlikePost()
            }
        }

        /**
         * Maps a vote state to the two checkboxes and the score color: LIKE checks up and uses
         * grapefruit, UNLIKE checks down and uses blue_purple, UNKNOWN clears both and uses
         * bluey_grey.
         */
        private fun bindVoteState(voteState: VoteState) {
            with(itemView) {
                when (voteState) {
                    VoteState.LIKE -> {
                        findViewById<CheckBox>(ViewIds.btn_vote_up).isChecked = true
                        findViewById<CheckBox>(ViewIds.btn_vote_down).isChecked = false
                        findViewById<TextView>(ViewIds.tv_vote_count).setTextColor(
                            activity.getColor(R.color.grapefruit)
                        )
                    }
                    VoteState.UNLIKE -> {
                        findViewById<CheckBox>(ViewIds.btn_vote_up).isChecked = false
                        findViewById<CheckBox>(ViewIds.btn_vote_down).isChecked = true
                        findViewById<TextView>(ViewIds.tv_vote_count).setTextColor(
                            activity.getColor(R.color.blue_purple)
                        )
                    }
                    VoteState.UNKNOWN -> {
                        findViewById<CheckBox>(ViewIds.btn_vote_up).isChecked = false
                        findViewById<CheckBox>(ViewIds.btn_vote_down).isChecked = false
                        findViewById<TextView>(ViewIds.tv_vote_count).setTextColor(
                            activity.getColor(R.color.bluey_grey)
                        )
                    }
                }
            }
        }
    }

    /**
     * Util-bar payload. voteScore is already a display string and is set as text unchanged.
     */
    data class UtilBar(
        val voteScore: String,
        val voteState: VoteState
    )

    data class EnableVote(
        val enableVoteButtons: Boolean? = null
    )

    /**
     * Follows the same pattern as the creator row, once per comment. A CommentViewModel2 from the
     * Koin root scope is registered under the comment id, and clicks go to it. Its outputs fill
     * the row and drive navigation through the activity, and subscribeComment(item) runs last.
     */
    private inner class CommentViewHolder(itemView: SubscriptionViewGroup) : BaseSubscriptionViewHolder(itemView) {
        fun bind(item: Comment) {
            val local = this.getKoin()
            val rootScope = local._scopeRegistry.rootScope
            val clazz = CommentViewModel2::class
            val commentViewModel = rootScope.get<CommentViewModel2>(clazz, null, null).also {
                getItemView().setViewModel(it, item.id)
            }

            // Up and down clear each other before reporting, as in the util bar.
            itemView.apply {
                findViewById<CheckBox>(ViewIds.btn_vote_up).apply {
                    setOnSingleClickListener {
                        itemView.findViewById<CheckBox>(ViewIds.btn_vote_down).isChecked = false
                        commentViewModel.input().clickLikeComment()
                    }
                }
                findViewById<CheckBox>(ViewIds.btn_vote_down).apply {
                    setOnSingleClickListener {
                        itemView.findViewById<CheckBox>(ViewIds.btn_vote_up).isChecked = false
                        commentViewModel.input().clickUnlikeComment()
                    }
                }

                findViewById<ImageView>(ViewIds.btn_more).apply {
                    setOnSingleClickListener { commentViewModel.input().clickMore(itemView.context) }
                }

                findViewById<TextView>(ViewIds.tv_comment_count).apply {
                    setOnSingleClickListener { commentViewModel.input().clickReplyForDetail() }
                }
                findViewById<TextView>(ViewIds.btn_reply).apply {
                    setOnSingleClickListener { commentViewModel.input().clickReplyForInput() }
                }
                findViewById<TextView>(ViewIds.tv_comment_nickname).apply {
                    setOnSingleClickListener { commentViewModel.input().clickUser() }
                }
            }

            // content() emits a ready-made View that replaces whatever fl_comment holds. The -1,
            // -1 are MATCH_PARENT for width and height.
            commentViewModel.output().let { output ->
                subscribeTo(output.content()) { content ->
                    itemView.findViewById<ViewGroup>(ViewIds.fl_comment).apply { removeAllViews(); addView(content, -1, -1) }
                }
                val nickNameView = itemView.findViewById<TextView>(ViewIds.tv_comment_nickname)
                subscribeTo(output.nickName()) { nickName -> nickNameView.text = nickName }
                val writeTimeView = itemView.findViewById<TextView>(ViewIds.tv_comment_write_time_by)
                subscribeTo(output.createAt()) { createAt -> writeTimeView.text = createAt }
                val voteCountView = itemView.findViewById<TextView>(ViewIds.tv_vote_count)
                subscribeTo(output.voteScore()) { score -> voteCountView.text = score }
                // Any state other than LIKE or UNLIKE clears both checkboxes.
                subscribeTo(output.voteState()) { voteState ->
                    itemView.findViewById<CheckBox>(ViewIds.btn_vote_up).isChecked = voteState == VoteState.LIKE
                    itemView.findViewById<CheckBox>(ViewIds.btn_vote_down).isChecked = voteState == VoteState.UNLIKE
                }
                subscribeTo(output.enableVoteButtons()) { enable ->
                    itemView.findViewById<CheckBox>(ViewIds.btn_vote_up).isEnabled = enable
                    itemView.findViewById<CheckBox>(ViewIds.btn_vote_down).isEnabled = enable
                }
                // enableMoreMenu shows or hides the more button rather than disabling it.
                subscribeTo(output.enableMoreMenu()) { enable ->
                    itemView.findViewById<ImageView>(ViewIds.btn_more).setVisible(enable)
                }
                subscribeTo(output.commentCount()) { count ->
                    itemView.findViewById<TextView>(ViewIds.tv_comment_count).text = count.toString()
                }
                // Menus and page changes requested by the model are carried out by the activity,
                // and dialogs are shown directly.
                subscribeTo(output.showMoreMenu()) { menu -> activity.showMoreMenu(menu) }
                subscribeTo(output.showAlertDialog()) { dialog -> dialog.show() }
                subscribeTo(output.goLoginPage()) {
                    activity.goLoginPage()
                }
                subscribeTo(output.goReplyPage()) { reply -> activity.goReplyPage(reply) }
                subscribeTo(output.goUserPage()) { userId ->
                    activity.goUserPage(userId)
                }
            }

            commentViewModel.input().subscribeComment(item)
        }
    }

    /**
     * Shows only its layout; its row carries null data.
     */
    private class EmptyCommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private inner class CommentInputViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Holds the watcher added by the last bind, so a rebind of a recycled holder can detach it
         * and leave exactly one watcher on the field.
         */
        private var commentWatcher: TextWatcher? = null

        fun bind(message: String) {
            itemView.apply {
                val submitButton = findViewById<TextView>(ViewIds.btn_send_comment)
                // The submit button is enabled only when the trimmed text is non-empty, checked
                // here at bind time and again after every edit. Example: "  " disables it, " hi "
                // enables it.
                submitButton.isEnabled = message.trim().isNotEmpty()
                submitButton.setOnSingleClickListener { viewModel.input().clickSubmitComment() }
                findViewById<TextView>(ViewIds.et_comment).setOnSingleClickListener {
                    viewModel.input().clickCommentInput()
                }
                // The message is written before the new watcher is attached at the end, so filling
                // the field does not pass through the new watcher; the button state was already
                // set from message above.
                findViewById<TextView>(ViewIds.et_comment).text = message
                commentWatcher?.let { findViewById<TextView>(ViewIds.et_comment).removeTextChangedListener(it) }
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        findViewById<TextView>(ViewIds.btn_send_comment).isEnabled =
                            s.toString().trim().isNotEmpty()
                    }
                }
                commentWatcher = watcher
                findViewById<TextView>(ViewIds.et_comment).addTextChangedListener(watcher)
            }
        }
    }

    /**
     * One PostAdapter lives as long as the holder and is reused across binds. titleRes picks the
     * heading for the user-more or similar variant.
     */
    private inner class RecommendPostViewHolder(@StringRes private val titleRes: Int, itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val adapter = PostAdapter()

        fun bind(postList: List<Post>) {
            adapter.onPostClick = {}
            // A new three-column grid manager is created and set on every bind, after onPostClick
            // has been replaced with an empty lambda.
            val layoutManager = GridLayoutManager(itemView.context, 3)
            itemView.findViewById<TextView>(ViewIds.tv_recommend_title).text = itemView.context.getString(titleRes)
            itemView.findViewById<RecyclerView>(ViewIds.rv_post_list).layoutManager = layoutManager
            itemView.findViewById<RecyclerView>(ViewIds.rv_post_list).adapter = adapter

            adapter.setData(postList)
        }
    }
}
