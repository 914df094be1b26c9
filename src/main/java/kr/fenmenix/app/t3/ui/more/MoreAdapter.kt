/*
 * Shows the rows of the More screen in a RecyclerView, choosing a layout per row from the
 * MoreItem.icon value. getItemViewType turns that value into one of four view types,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only the list rows
 * and the wallet row, while spacer and footer rows stay as inflated. List rows launch their own
 * Intent through the activity passed in. The wallet row links its views to a MoreViewModel2
 * obtained with getKoin(), whose outputs update the texts and open CashStationActivity.
 */
package kr.fenmenix.app.t3.ui.more

import android.content.ActivityNotFoundException
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.logger.Logger
import kr.fenmenix.app.di.R
import kr.fenmenix.app.t3.analytics.Analytics
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.di.setVisible
import kr.fenmenix.app.di.toast
import kr.fenmenix.app.core.ui.BaseSubscriptionViewHolder
import kr.fenmenix.app.core.ui.BaseViewModelActivity
import kr.fenmenix.app.core.ui.DiffAdapter
import kr.fenmenix.app.core.ui.SubscriptionViewGroup
import kr.fenmenix.app.t3.ui.store.CashStationActivity

class MoreAdapter(private val activity: BaseViewModelActivity<*>) :
    DiffAdapter<MoreItem>(diff) {

    companion object {
        const val item_type_space = 0
        const val item_type_item = 1
        const val item_type_wallet = 2
        const val item_type_footer = 3
        /**
         * Compares whole items with ==, so two items match only when MoreItem's equals says so; a
         * change in any compared field makes the row differ.
         */
        val diff: (MoreItem, MoreItem) -> Boolean = { old, new -> old == new }
    }

    /**
     * The icon field doubles as the row kind: 0, 2 and 3 are the space, wallet and footer
     * constants the view model stores there, and any other value, such as a drawable resource id,
     * gives a normal list row. item_type_item (1) is never a key here, so an icon of 1 also takes
     * the else branch.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).icon) {
            0 -> item_type_space
            2 -> item_type_wallet
            3 -> item_type_footer
            else -> item_type_item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            item_type_space -> {
                SpaceViewHolder(inflater.inflate(R.layout.adapter_more_item_space, parent, false))
            }

            // The wallet layout's root must be a SubscriptionViewGroup, or this cast throws
            // ClassCastException.
            item_type_wallet -> {
                WalletViewHolder(
                    inflater.inflate(
                        R.layout.adapter_more_item_my_wallet,
                        parent,
                        false
                    ) as SubscriptionViewGroup
                )
            }

            item_type_footer -> {
                FooterViewHolder(
                    inflater.inflate(
                        R.layout.adapter_more_item_footer,
                        parent,
                        false
                    )
                )
            }

            else -> {
                ItemViewHolder(
                    inflater.inflate(
                        R.layout.adapter_more_item_list,
                        parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * Only list and wallet rows read data; space and footer rows are shown exactly as inflated, so
     * the titles stored in their items never appear.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemViewHolder -> {
                holder.bind(getItem(position))
            }

            is WalletViewHolder -> {
                holder.bind()
            }

            is FooterViewHolder,
            is SpaceViewHolder -> {
                /* no-op */
            }
        }
    }

    private class SpaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    private class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class WalletViewHolder(itemView: SubscriptionViewGroup) :
        BaseSubscriptionViewHolder(itemView) {

        /**
         * Clicking the whole row or its station button sends the same analytics event and calls
         * clickWallet. The screen change itself happens only when goStorePage emits, which then
         * starts CashStationActivity from the adapter's activity. The point and cash texts follow
         * the view model's outputs through subscribeTo.
         */
        fun bind() {
            val viewModel: MoreViewModel2 = getKoin().get<MoreViewModel2>()
            itemView.setViewModel(viewModel, 0)
            itemView.let {
                it.setOnSingleClickListener {
                    Analytics.Event.GoStation.send()
                    viewModel.input().clickWallet()
                }
                val btnGoToStation: Button = it.findViewById(R.id.btn_go_to_cash_station)
                btnGoToStation.setOnSingleClickListener {
                    Analytics.Event.GoStation.send()
                    viewModel.input().clickWallet()
                }
                val output = viewModel.output()
                subscribeTo(output.point()) { v: String -> it.findViewById<TextView>(R.id.tv_more_my_point).setText(v) }
                subscribeTo(output.cash()) { v: String -> it.findViewById<TextView>(R.id.tv_more_my_cash).setText(v) }
                subscribeTo(output.goStorePage()) { activity.let { CashStationActivity.start(it) } }

                viewModel.input().bindUserInfo(-1)
            }

        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: MoreItem) = itemView.run {
            findViewById<ImageView>(R.id.iv_more_icon).setImageResource(item.icon)

            findViewById<TextView>(R.id.tv_right_text).setText(item.rightText)
            // The left text and the indicator exclude each other: showIndicator true shows the
            // indicator and hides the text, and false does the reverse, so the version row shows
            // its left text.
            findViewById<TextView>(R.id.tv_left_text).setVisible(!item.showIndicator)
            findViewById<TextView>(R.id.tv_left_text).setText(item.leftText)
            findViewById<ImageView>(R.id.iv_indicator)
                .setVisible(item.showIndicator)

            val intent = item.intent
            if (intent != null) {
                isClickable = true
                isFocusable = true
                setOnSingleClickListener {
                    // Intent.data is null for an intent without a URI, so this falls back to
                    // Uri.EMPTY, whose host is null.
                    val uri = intent.data ?: Uri.EMPTY
                    try {
                        // The enter transition below runs only after startActivity returns without
                        // throwing.
                        activity.startActivity(intent)
                        // the storage screen opens without the enter transition
                        if (uri.host?.equals("manage_storage") == false) {
                            activity.overridePendingTransitionEnter()
                        }
                    } catch (e: ActivityNotFoundException) {
                        Logger.d(e)
                        context.toast("작업을 수행할 수 있는 앱이 없습니다.")
                    }
                }
            } else {
                isClickable = false
                isFocusable = false
                // Holders are recycled, so an earlier row's click listener is replaced with an
                // empty one; otherwise a row without an intent could launch another row's intent.
                setOnSingleClickListener { }
            }
        }
    }
}
