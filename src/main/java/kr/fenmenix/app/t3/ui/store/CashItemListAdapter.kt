/*
 * Renders a store screen as one mixed RecyclerView list, where each ItemData carries a view-type
 * code and a payload. onCreateViewHolder picks a layout and holder from that code, and
 * onBindViewHolder casts the payload to whatever that holder expects. Wallet rows take
 * MoreViewModel2 from Koin, show its point and cash streams, and reload when StoreViewModel's
 * refreshWallet emits. Point and cash rows send an analytics event and then call the callbacks
 * given to the constructor. Banner rows host a nested horizontal BannerListAdapter that snaps page
 * by page, and each banner opens its onClick string as a URI.
 */
package kr.fenmenix.app.t3.ui.store

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.PagerSnapHelper

import com.android.billingclient.api.SkuDetails

import com.orhanobut.logger.Logger

import java.util.regex.Matcher
import java.util.regex.Pattern

import me.relex.circleindicator.CircleIndicator2

import kr.fenmenix.app.di.R
import kr.fenmenix.app.t3.analytics.Analytics
import kr.fenmenix.app.di.goToPage
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.di.setVisible
import kr.fenmenix.app.core.ui.BaseSubscriptionViewHolder
import kr.fenmenix.app.core.ui.BaseViewModelActivity
import kr.fenmenix.app.core.ui.DiffAdapter
import kr.fenmenix.app.core.ui.SubscriptionViewGroup
import kr.fenmenix.app.t3.ui.component.S3ImageView
import kr.fenmenix.app.t3.ui.more.MoreViewModel2

/**
 * Point rows pass their whole Currency to pointItemClickListener, while cash rows pass only its
 * SkuDetails to cashItemClickListener, and only when one is set.
 */
class CashItemListAdapter constructor(
    private val activity: BaseViewModelActivity<*>,
    private val pointItemClickListener: (Currency) -> Unit,
    private val cashItemClickListener: (SkuDetails) -> Unit,
    private val cashStationViewModel: StoreViewModel
) : DiffAdapter<CashItemListAdapter.ItemData>(diff) {

    /**
     * Each ItemData.type should be one of these codes; onCreateViewHolder gives any other value
     * the plain space layout.
     */
    companion object {
        const val view_type_line = 1
        const val view_type_wallet = 2
        const val view_type_banner = 3
        const val view_type_title = 4
        const val view_type_item_point = 5
        const val view_type_item_cash = 6
        const val view_type_footer = 7

        /**
         * Passed to DiffAdapter as the item comparison; only id is compared, so type and data are
         * ignored.
         */
        val diff: (ItemData, ItemData) -> Boolean = { old, new -> old.id == new.id }
    }

    /**
     * The payload must match the type: a List of Banner for view_type_banner, a String for
     * view_type_title, and a Currency for point and cash rows. Line, wallet and footer rows never
     * read it.
     */
    data class ItemData(
        val id: Long,
        val type: Int,
        val data: Any
    )

    /**
     * Point rows show to as the cash amount and from as the point amount. Cash rows show from as
     * the money amount and split to into an amount and an optional parenthesized detail.
     */
    data class Currency(
        val iconResId: Int,
        val to: String,
        val from: String,
        val thumbnail: String,
        val sku: SkuDetails? = null,
        val amount: Int? = null
    )

    data class Banner(
        val id: Int,
        val thumbnail: String,
        val onClick: String
    )

    /**
     * Returns the same id the diff compares, so ids should not repeat within one list.
     */
    override fun getItemId(position: Int) =
        getItem(position).id

    override fun getItemViewType(position: Int) =
        getItem(position).type

    /**
     * Space and footer holders have nothing to bind and match no branch. A payload of the wrong
     * class throws ClassCastException at the cast.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is WalletViewHolder -> {
                holder.bind()
            }
            is BannerSectionViewHolder -> {
                // Only the list itself is cast here; each element is cast to Banner inside the
                // holder.
                holder.bind(getItem(position).data as List<*>)
            }
            is TitleViewHolder -> {
                holder.bind(getItem(position).data as String)
            }
            is PointViewHolder -> {
                holder.bind(getItem(position).data as Currency)
            }
            is CashViewHolder -> {
                holder.bind(getItem(position).data as Currency)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // The layout chosen here must yield the holder class whose branch in onBindViewHolder
        // expects that row's payload.
        return when (viewType) {
            view_type_line -> {
                val view = inflater.inflate(R.layout.adapter_more_item_space, parent, false)
                SpaceViewHolder(view)
            }
            view_type_wallet -> {
                val view = inflater.inflate(R.layout.adapter_more_item_my_wallet, parent, false)
                WalletViewHolder((view as SubscriptionViewGroup))
            }
            view_type_banner -> {
                val view = inflater.inflate(R.layout.adapter_cash_station_banner, parent, false)
                BannerSectionViewHolder((view as SubscriptionViewGroup))
            }
            view_type_title -> {
                val view = inflater.inflate(R.layout.adapter_cash_station_title, parent, false)
                TitleViewHolder(view)
            }
            view_type_item_point -> {
                val view = inflater.inflate(R.layout.adapter_cash_station_point, parent, false)
                PointViewHolder(view)
            }
            view_type_item_cash -> {
                val view = inflater.inflate(R.layout.adapter_cash_station_cash, parent, false)
                CashViewHolder(view)
            }
            view_type_footer -> {
                val view = inflater.inflate(R.layout.adapter_cash_station_footer, parent, false)
                FooterViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.adapter_more_item_space, parent, false)
                SpaceViewHolder(view)
            }
        }
    }

    private class SpaceViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Every bind adds four subscriptions to MoreViewModel2 and one to the store view model. It
     * sends the first bindUserInfo request only after all of them are set up.
     */
    inner class WalletViewHolder(itemView: SubscriptionViewGroup) :
        BaseSubscriptionViewHolder(itemView) {

        fun bind() {
            // Resolved from Koin on each bind, not kept in a field.
            val viewModel = getKoin().get<MoreViewModel2>()

            itemView.setViewModel(viewModel, 0)

            itemView.findViewById<Button>(R.id.btn_go_to_cash_station).setVisible(false)

            subscribeTo(viewModel.output().point()) {
                itemView.findViewById<TextView>(R.id.tv_more_my_point).text = it
            }

            subscribeTo(viewModel.output().cash()) {
                itemView.findViewById<TextView>(R.id.tv_more_my_cash).text = it
            }

            // When the view model asks for the store page, CashStationActivity is started from the
            // host activity.
            subscribeTo(viewModel.output().goStorePage()) {
                CashStationActivity.start(activity)
            }

            // The view model's loading state is forwarded to the host activity's loading view.
            subscribeTo(viewModel.baseOutput().showLoadingView()) { isShow ->
                if (isShow) activity.showLoadingView("")
                else activity.dismissLoadingView()
            }

            // A wallet refresh from the store screen reloads user info with the extra true
            // argument; the first load at the end of bind omits it.
            subscribeTo(cashStationViewModel.output().refreshWallet()) {
                viewModel.input().apply {
                    bindUserInfo(-1, true)
                }
            }

            viewModel.input().apply {
                bindUserInfo(-1)
            }
        }
    }

    /**
     * Each bind builds a new adapter, layout manager and PagerSnapHelper for rv_banner, so
     * rebinding replaces the previous banner list.
     */
    private inner class BannerSectionViewHolder(itemView: SubscriptionViewGroup) :
        BaseSubscriptionViewHolder(itemView) {

        fun bind(banners: List<*>) {
            // Throws ClassCastException if any element is not a Banner.
            val banners = banners.map { it as Banner }
            Logger.d("banner list")
            Logger.d(banners)

            itemView.apply {
                val bannerAdapter = BannerListAdapter(activity)
                val snapHelper: SnapHelper = PagerSnapHelper()

                findViewById<RecyclerView>(R.id.rv_banner).layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                findViewById<RecyclerView>(R.id.rv_banner).adapter = bannerAdapter

                // The snap helper is attached before the indicator, because the indicator is given
                // this same helper to find the current page.
                snapHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.rv_banner))

                bannerAdapter.setData(banners)

                findViewById<CircleIndicator2>(R.id.indicator).attachToRecyclerView(
                    findViewById(R.id.rv_banner),
                    snapHelper
                )
            }
        }
    }

    /**
     * The title layout's root view must itself be a TextView, or the cast fails.
     */
    private class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(title: String) {
            with(itemView as TextView) {
                text = title
            }
        }
    }

    inner class PointViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(currency: Currency) {
            with(itemView) {

                // The Exchange event is sent on every click, before the callback runs.
                setOnSingleClickListener {
                    Analytics.Event.Exchange.send()
                    pointItemClickListener(currency)
                }

                findViewById<ImageView>(R.id.iv_cash_station_point_thumbnail).setImageResource(
                    currency.iconResId
                )
                findViewById<TextView>(R.id.tv_cash_station_point_cash_amount).text =
                    currency.to
                findViewById<TextView>(R.id.tv_cash_station_point_point_amount).text =
                    currency.from
            }
        }
    }

    inner class CashViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(currency: Currency) {
            with(itemView) {

                // BuyCash is sent even when sku is null; in that case no callback is called.
                setOnSingleClickListener {
                    Analytics.Event.BuyCash.send()
                    currency.sku?.let {
                        cashItemClickListener(it)
                    }
                }

                findViewById<ImageView>(R.id.iv_cash_station_cash_thumbnail).setImageResource(
                    currency.iconResId
                )
                findViewById<TextView>(R.id.tv_cash_station_cash_money_amount).text =
                    currency.from
                findViewById<TextView>(R.id.tv_cash_station_cash_cash_amount).text =
                    getCashAmountDetail(currency.to).first
                // The detail view is shown only when to has a parenthesized part, and its text is
                // set only then.
                findViewById<TextView>(R.id.tv_cash_station_cash_cash_detail)
                    .setVisible(getCashAmountDetail(currency.to).second != null)
                if (getCashAmountDetail(currency.to).second != null)
                    findViewById<TextView>(R.id.tv_cash_station_cash_cash_detail).text =
                        getCashAmountDetail(currency.to).second
            }
        }

        // Splits "amount (detail)" into the text before the parentheses and the text inside them
        fun getCashAmountDetail(src: String): Pair<String, String?> {
            // Matches a run of characters other than '(' and '}' that is directly followed by ')'.
            // "(" itself cannot start a match, so for "1,000 (500 bonus)" the match is "500
            // bonus".
            val pattern = "[^\\(\\}]+(?=\\))"
            val r: Pattern = Pattern.compile(pattern)
            val m: Matcher = r.matcher(src)
            // With no match, the defaults return src unchanged with a null detail.
            var detail: String? = null
            var total: String = src
            // If there are several matches, the last one wins. For "a (b) c (d)" the result is
            // total "a (b) c" and detail "d".
            while (m.find()) {
                // Takes everything before the character just ahead of the match, which is treated
                // as the opening '('. For "1,000 (500 bonus)", the match starts at 7 and
                // substring(0, 6).trim() gives "1,000".
                total = src.substring(0, m.start() - 1).trim()
                detail = m.group()
            }
            return total to detail
        }
    }

    private class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * A single-layout adapter for the banner strip; items are compared by Banner.id.
     */
    class BannerListAdapter(val activity: BaseViewModelActivity<*>) :
        DiffAdapter<Banner>(diff) {

        companion object {
            val diff: (Banner, Banner) -> Boolean = { old, new -> old.id == new.id }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is BannerItemViewHolder -> {
                    holder.bind(getItem(position))
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return BannerItemViewHolder(
                inflater.inflate(
                    R.layout.adapter_banner_list,
                    parent,
                    false
                )
            )
        }

        inner class BannerItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            fun bind(body: Banner) {
                with(itemView) {
                    setOnSingleClickListener {
                        // The banner's onClick string is parsed as a URI, and the host activity's
                        // goToPage handles it.
                        val uri = Uri.parse(body.onClick)
                        activity.goToPage(uri)
                    }
                    // The thumbnail is loaded from its URL by S3ImageView.
                    findViewById<S3ImageView>(R.id.iv_banner).setImageUrl(body.thumbnail)
                }
            }
        }
    }
}
