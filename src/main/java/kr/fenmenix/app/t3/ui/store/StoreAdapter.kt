/*
 * A RecyclerView adapter that shows a list of StoreItem as four kinds of row, chosen by sentinel
 * ids: -1 is a placeholder, -10 a spacer, -11 a wallet header, and any other id a real store item.
 * getItemViewType maps each id to a view-type constant, onCreateViewHolder inflates the layout for
 * that constant, and onBindViewHolder dispatches on the holder's class. Store rows fill in the
 * thumbnail, title, seller and price, and open a detail screen when clicked. The wallet header
 * takes MoreViewModel2 from Koin and subscribes its views to the view model's point, cash and
 * navigation outputs.
 */
package kr.fenmenix.app.t3.ui.store

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.R.id as ViewIds
import kr.fenmenix.app.di.formatedNumber
import kr.fenmenix.app.di.setVisible
import kr.fenmenix.app.model.StoreItem
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.t3.analytics.Analytics
import kr.fenmenix.app.core.ui.BaseSubscriptionViewHolder
import kr.fenmenix.app.core.ui.BaseViewModelActivity
import kr.fenmenix.app.core.ui.DiffAdapter
import kr.fenmenix.app.core.ui.SubscriptionViewGroup
import kr.fenmenix.app.t3.ui.component.S3ImageView
import kr.fenmenix.app.t3.ui.more.MoreViewModel2

class StoreAdapter(
    private val activity: BaseViewModelActivity<*>,
) : DiffAdapter<StoreItem>(diff) {

    /**
     * The item id serves as the row id, so sentinel rows keep the same negative ids that pick
     * their view type below.
     */
    override fun getItemId(position: Int): Long = getItem(position).id.toLong()

    /**
     * For example, an item with id -10 maps to VIEW_TYPE_SPACE (0), and an item with id 42 falls
     * through to VIEW_TYPE_ITEM (1).
     */
    override fun getItemViewType(position: Int) = when (getItem(position).id) {
        -1 -> VIEW_TYPE_PLACEHOLDER
        -10 -> VIEW_TYPE_SPACE
        -11 -> VIEW_TYPE_MY_WALLET
        else -> VIEW_TYPE_ITEM
    }

    /**
     * SpaceViewHolder has no branch and is never bound. The placeholder and wallet holders ignore
     * the item at the position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProductViewHolder -> holder.bind()
            is StoreItemViewHolder -> holder.bind(getItem(position))
            is PlaceholderViewHolder -> holder.bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The inflated root is cast to SubscriptionViewGroup, which the
            // BaseSubscriptionViewHolder constructor requires; a layout with any other root type
            // throws ClassCastException here.
            VIEW_TYPE_MY_WALLET -> ProductViewHolder(
                inflater.inflate(R.layout.adapter_more_item_my_wallet, parent, false) as SubscriptionViewGroup
            )

            VIEW_TYPE_SPACE -> SpaceViewHolder(
                inflater.inflate(R.layout.adapter_more_item_space, parent, false)
            )

            // The placeholder reuses the store item layout, so it takes the same shape as real
            // rows.
            VIEW_TYPE_PLACEHOLDER -> PlaceholderViewHolder(
                inflater.inflate(R.layout.adapter_store_item_list, parent, false)
            )

            else -> StoreItemViewHolder(
                inflater.inflate(R.layout.adapter_store_item_list, parent, false)
            )
        }
    }

    inner class StoreItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: StoreItem) {
            // A click sends a Product analytics event with the id, name and price as strings, then
            // opens the detail screen for this item id through the adapter's activity.
            itemView.setOnSingleClickListener {
                Analytics.Event.Product(
                    item.id.toString(),
                    item.name,
                    item.price.toString()
                ).send()
                StoreItemDetailActivity.start(activity, item.id)
            }

            itemView.findViewById<S3ImageView>(ViewIds.iv_store_item_thumbnail).apply {
                setImageUrl(item.thumbnailUrl, 2131231000)
            }

            itemView.findViewById<TextView>(ViewIds.tv_store_item_title).apply {
                text = item.name
            }

            itemView.findViewById<TextView>(ViewIds.tv_store_item_subtitle).apply {
                text = item.seller.name
            }

            // A price of 0 shows the free label in place of the price group. Both branches set
            // both views, because a recycled holder may still show the other state.
            if (item.price == 0) {
                itemView.findViewById<LinearLayout>(ViewIds.ll_store_item_price).setVisible(false)
                itemView.findViewById<TextView>(ViewIds.tv_store_item_free).setVisible(true)
            } else {
                itemView.findViewById<LinearLayout>(ViewIds.ll_store_item_price).setVisible(true)
                itemView.findViewById<TextView>(ViewIds.tv_store_item_free).setVisible(false)
                itemView.findViewById<TextView>(ViewIds.tv_store_item_price).apply {
                    text = itemView.context.formatedNumber(item.price)
                }
            }
        }
    }

    private inner class PlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * No text is set here. The title and subtitle are painted with the empty_space color, and
         * both the price group and the free label are hidden.
         */
        fun bind() {
            itemView.apply {
                findViewById<TextView>(ViewIds.tv_store_item_title).setBackgroundColor(
                    context.getColor(R.color.empty_space)
                )

                findViewById<TextView>(ViewIds.tv_store_item_subtitle).setBackgroundColor(
                    context.getColor(R.color.empty_space)
                )

                itemView.findViewById<LinearLayout>(ViewIds.ll_store_item_price)
                    .setVisible(false)

                itemView.findViewById<TextView>(ViewIds.tv_store_item_free)
                    .setVisible(false)
            }

        }
    }

    private class SpaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class ProductViewHolder(itemView: SubscriptionViewGroup) :
        BaseSubscriptionViewHolder(itemView) {
        fun bind() {
            // The view model is fetched from Koin on every bind and handed to the subscription
            // view group before any subscriptions are made.
            val viewModel = getKoin().get<MoreViewModel2>()
            getItemView().setViewModel(viewModel, 0)

            itemView.apply {
                // One handler serves both the button and the whole row. Each tap sends the
                // GoStation event and then reports the wallet click to the view model.
                val onClick = {
                    Analytics.Event.GoStation.send()
                    viewModel.input().clickWallet()
                }

                findViewById<Button>(ViewIds.btn_go_to_cash_station)
                    .setOnSingleClickListener { onClick() }
                setOnSingleClickListener { onClick() }

                val output = viewModel.output()

                // Each emission of point or cash replaces the matching text. An emission of
                // goStorePage opens CashStationActivity.
                subscribeTo(output.point()) {
                    findViewById<TextView>(ViewIds.tv_more_my_point).text = it
                }

                subscribeTo(output.cash()) {
                    findViewById<TextView>(ViewIds.tv_more_my_cash).text = it
                }

                subscribeTo(output.goStorePage()) {
                    CashStationActivity.start(activity)
                }
            }

            // bindUserInfo is called with -1 only after all three subscriptions above are
            // registered.
            viewModel.input().bindUserInfo(-1)
        }
    }

    companion object {
        /**
         * Returns true only when both the id and the updatedAt time value match. For example, id 5
         * with updatedAt moving from 1000 to 2000 gives false.
         */
        val diff: (StoreItem, StoreItem) -> Boolean = { old, new ->
            old.id == new.id && old.updatedAt.time == new.updatedAt.time
        }

        /**
         * These values only need to be distinct from one another; the mapping from sentinel ids to
         * them lives in getItemViewType.
         */
        private const val VIEW_TYPE_SPACE = 0
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_MY_WALLET = 2
        private const val VIEW_TYPE_PLACEHOLDER = 3
    }
}
