/*
 * Shows the home screen as a RecyclerView of blocks with swipe-to-refresh, and sets up an action
 * bar with a logo, a notification item with a badge, and a store item. User actions go to the view
 * model's input (bindBlocks, clickInbox, bindInboxMessages, subscribeBanner). observeOutput
 * subscribes to the view model's output streams to fill the adapter, stop the refresh spinner,
 * redraw the menu, open the login or inbox screens and show banner popups. The view model is
 * fetched in onCreate, while the lateinit adapter is only assigned in onViewCreated, so refresh
 * paths that touch the adapter need the view to exist first.
 */
package kr.fenmenix.app.t3.ui.home

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller

import com.orhanobut.logger.Logger

import kotlinx.android.synthetic.main.fragment_home.*

import org.koin.android.ext.android.get

import kr.fenmenix.app.core.ui.StatusBarChangeable as ActivityStatusBarChangeable
import kr.fenmenix.app.core.ui.BaseViewModelFragment
import kr.fenmenix.app.core.ui.BannerPopup
import kr.fenmenix.app.core.ui.FragmentLauncher
import kr.fenmenix.app.core.ui.NavigationActivity
import kr.fenmenix.app.core.ui.auth.LoginActivity
import kr.fenmenix.app.t3.ui.notification.InboxActivity
import kr.fenmenix.app.t3.ui.store.StoreActivity
import kr.fenmenix.app.t3.analytics.Analytics
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.shouldBannerOpen
import kr.fenmenix.app.di.goToPage
import kr.fenmenix.app.di.isUserSeenInbox
import kr.fenmenix.app.di.setVisible

class HomeFragment : BaseViewModelFragment<HomeViewModel>() {

    /**
     * Built in onViewCreated with a callback through which the adapter asks the fragment to scroll
     * the list to an index, either smoothly or by jumping.
     */
    private lateinit var blockListAdapter: BlockAdapter
    /**
     * Badge view inside the notification item's action view; it is looked up again each time the
     * menu is created.
     */
    private lateinit var notificationBadge: View

    /**
     * Returning false leaves the event unconsumed, so the logo's own touch handling, and with it
     * the click listener set in onCreateOptionsMenu, still runs after onClickKnock1 fires on
     * ACTION_DOWN.
     */
    private fun onLogoTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> (activity as NavigationActivity?)?.onClickKnock1()
        }
        return false
    }

    /**
     * Asks for fresh blocks and resets the adapter; the spinner the gesture started is cleared
     * later, when blocks arrive or loading ends.
     */
    private fun onRefreshGesture() {
        Logger.d("onRefresh")
        viewModel.input().bindBlocks()
        blockListAdapter.onRefresh()
    }

    override fun observeOutput() {
        super.observeOutput()
        viewModel.output().let { output ->
            output.blockList().subscribeNext { blocks ->
                blockListAdapter.setData(blocks)
                if (srl_list.isRefreshing) {
                    srl_list.isRefreshing = false
                }
            }
            // Invalidating the menu re-runs onCreateOptionsMenu, which reads isUserSeenInbox again
            // and updates the badge.
            output.refreshAlarmBadge().subscribeNext {
                activity?.invalidateOptionsMenu()
            }
            output.goLoginPage().subscribeNext {
                LoginActivity.start(context!!)
            }
            output.goInboxPage().subscribeNext {
                InboxActivity.start(activity!!)
            }
            output.popupBanner().subscribeNext { banner ->
                activity?.let { act ->
                    // A banner without items has nothing for the popup to show.
                    if (banner.group.length() > 0 && act.shouldBannerOpen(banner.id.toString())) {
                        val bannerPopup = BannerPopup(activity!!, banner)
                        bannerPopup.onLink { url ->
                            activity!!.goToPage(Uri.parse(url))
                        }
                        bannerPopup.show()
                    }
                }
            }
            // Also stops the spinner when loading finishes without a new block list, so it is not
            // left running.
            viewModel.baseOutput().showLoadingView().subscribeNext { showLoading ->
                if (!showLoading && srl_list.isRefreshing) {
                    srl_list.isRefreshing = false
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The view model comes from Koin and must be set here, before subscribeBanner and every
        // later callback that uses it.
        viewModel = get()

        viewModel.input().subscribeBanner()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps repeated menu creation from stacking duplicate items.
        menu.clear()
        inflater.inflate(R.menu.menu_home_block, menu)

        supportActionBar?.also { actionBar ->
            actionBar.setDisplayShowCustomEnabled(true)
            actionBar.setCustomView(R.layout.action_bar_home)
            actionBar.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.white_two, null)))
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS needs API 21; the host activity is cast to
            // StatusBarChangeable so the status bar gets the same colour as the action bar.
            if (Build.VERSION.SDK_INT >= 21) {
                activity?.window?.let { window ->
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    (activity as ActivityStatusBarChangeable).setStatusBarColor(R.color.white_two)
                }
            }
            // The logo carries two listeners: the touch listener reacts to the press, and the
            // single-click listener logs the event and scrolls the list back to the top.
            actionBar.customView.findViewById<ImageView>(R.id.iv_home_logo).setOnTouchListener { view, event ->
                onLogoTouch(view, event)
            }
            actionBar.customView.findViewById<ImageView>(R.id.iv_home_logo).setOnSingleClickListener {
                Analytics.Event.HomeBI.send()
                rv_block_list.smoothScrollToPosition(0)
            }
        }

        menu.findItem(R.id.menu_noti).also { menuItem ->
            menuItem.actionView.setOnSingleClickListener { menu.performIdentifierAction(menuItem.itemId, 0) }
            notificationBadge = menuItem.actionView.findViewById(R.id.iv_notification_badge)
            // Without a context the inbox counts as seen and the badge stays hidden; if it has not
            // been seen, the badge is shown.
            val isSeenInbox = context?.isUserSeenInbox() ?: true
            notificationBadge.setVisible(isSeenInbox.not())
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_noti -> {
                Analytics.Event.HomeInbox.send()
                viewModel.input().clickInbox()
                true
            }
            R.id.menu_shop -> {
                Analytics.Event.HomeStore.send()
                StoreActivity.start(activity!!)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        (activity)?.invalidateOptionsMenu()
        viewModel.input().bindInboxMessages()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One scroller is reused for every smooth scroll, and targetPosition is reset before each
        // start.
        val smoothScroller = TopSmoothScroller(context)
        blockListAdapter = BlockAdapter(activity!!, get()) { index: Int, smoothScroll: Boolean ->
            when (smoothScroll) {
                true -> {
                    Logger.d("scrolltoPosition: $index")
                    smoothScroller.targetPosition = index
                    rv_block_list.layoutManager?.startSmoothScroll(smoothScroller)
                }
                else -> rv_block_list.scrollToPosition(index)
            }
        }
        rv_block_list.layoutManager = LinearLayoutManager(context)
        rv_block_list.adapter = blockListAdapter
        srl_list.setOnRefreshListener { onRefreshGesture() }
    }

    override fun onInitialize() {
        // First load of the block list.
        viewModel.input().bindBlocks()
    }

    /**
     * Jumps to the top, reloads and turns the spinner on, so the screen looks as if the user had
     * pulled to refresh.
     */
    fun refreshBlockList() {
        rv_block_list.scrollToPosition(0)
        viewModel.input().bindBlocks()
        blockListAdapter.onRefresh()
        if (!srl_list.isRefreshing) {
            srl_list.isRefreshing = true
        }
    }

    // Scrolls so that the target item snaps to the start of the list
    private class TopSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int = -1
    }

    companion object : FragmentLauncher() {
        /**
         * The arguments are ignored; each call returns a new HomeFragment.
         */
        override fun createFragment(vararg arguments: Any): Fragment = HomeFragment()
    }
}
