/*
 * Shows a swipe-to-refresh list of posts that loads more as it scrolls, plus the home action bar
 * with an inbox badge, a store item and a tappable logo. onViewCreated builds the adapter, layout
 * manager and scroll listener. observeOutput connects the presenter and the menu view model to
 * them: a first-page list replaces the adapter data, and each further page is appended. A refresh
 * starts from a swipe, from refreshFeedList, or from returning from a post opened with request
 * code 1003. The lateinit fields set in onViewCreated must exist before any observer delivers
 * data.
 */
package kr.fenmenix.app.t3.ui.feed

import android.content.Intent
import android.graphics.drawable.ColorDrawable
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kr.fenmenix.app.di.R
import kr.fenmenix.app.t3.analytics.Analytics
import kr.fenmenix.app.di.isUserSeenInbox
import kr.fenmenix.app.di.setVisible
import kr.fenmenix.app.core.ui.StatusBarChangeable as ActivityStatusBarChangeable
import kr.fenmenix.app.core.ui.BaseViewModelFragment
import kr.fenmenix.app.core.ui.NavigationActivity
import kr.fenmenix.app.core.ui.auth.LoginActivity
import kr.fenmenix.app.t3.ui.home.HomeViewModel
import kr.fenmenix.app.t3.ui.notification.InboxActivity
import kr.fenmenix.app.t3.ui.store.StoreActivity
import kr.fenmenix.app.recycler.EndlessScrollListener
import kr.fenmenix.app.recycler.setOnSingleClickListener
import org.koin.android.ext.android.getKoin

class PostFeedFragment : BaseViewModelFragment<PostListPresenter>() {


    override fun observeOutput() {
        super.observeOutput()
        val output = viewModel.output()
        // A first-page emission replaces the list, jumps to the top and resets the scroll
        // listener, so its paging state matches the new list.
        observe(output.postList()) {
            feedListAdapter.setData(it)
            requireView().findViewById<RecyclerView>(R.id.rv_list).scrollToPosition(0)
            scrollListener.resetState()
            if (requireView().findViewById<SwipeRefreshLayout>(R.id.srl_list).isRefreshing) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.srl_list).isRefreshing = false
            }
        }
        // Later pages are appended, not replaced.
        observe(output.nextPostList()) {
            feedListAdapter.addData(it)
        }


        val menu = menuViewModel.output()
        // Invalidating makes onCreateOptionsMenu run again, which recomputes the badge from
        // isUserSeenInbox.
        observe(menu.refreshAlarmBadge()) {
            activity?.invalidateOptionsMenu()
        }
        observe(menu.goLoginPage()) {
            LoginActivity.start(context!!)
        }
        observe(menu.goInboxPage()) {
            InboxActivity.start(activity!!)
        }

        // Clears the spinner when loading ends, even when no new first-page list is emitted.
        observe(viewModel.baseOutput().showLoadingView()) { showLoadingView ->
            if (!showLoadingView) {
                if (requireView().findViewById<SwipeRefreshLayout>(R.id.srl_list).isRefreshing()) {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.srl_list).isRefreshing = false
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1003 is the request code used when a post is opened from the feed list
        if (requestCode == 1003) {
            refreshFeedList()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps a rebuilt menu from holding its items twice.
        menu.clear()
        inflater.inflate(R.menu.menu_home_block, menu)
        supportActionBar?.run {
            setDisplayShowCustomEnabled(true)
            setCustomView(R.layout.action_bar_home)
            setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.white_two, null)))
            // The cast assumes the host activity implements ActivityStatusBarChangeable.
            if (Build.VERSION.SDK_INT >= 21) {
                activity?.window?.run {
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    (activity as ActivityStatusBarChangeable).setStatusBarColor(R.color.white_two)
                }
            }
            // Returning false leaves the touch unconsumed, so the single-click listener below
            // still gets the tap.
            customView.findViewById<ImageView>(R.id.iv_home_logo).setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    (activity as NavigationActivity?)?.onClickKnock1()
                }
                return@setOnTouchListener false
            }
            customView.findViewById<ImageView>(R.id.iv_home_logo).setOnSingleClickListener {
                Analytics.Event.HomeBI.send()
                requireView().findViewById<RecyclerView>(R.id.rv_list).scrollToPosition(0)
            }
        }

        val menuItem = menu.findItem(R.id.menu_noti)
        // The custom action view takes the click, so it is routed back through
        // performIdentifierAction to onOptionsItemSelected with menu_noti.
        menuItem.actionView.setOnSingleClickListener {
            menu.performIdentifierAction(menuItem.itemId, 0)
        }
        notificationBadge = menuItem.actionView.findViewById(R.id.iv_notification_badge)
        // With no context the inbox counts as seen, so the badge stays hidden.
        val isSeen = context?.isUserSeenInbox() ?: true
        notificationBadge.setVisible(!isSeen)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_vertical_refresh_list, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The inbox item goes through menuViewModel, which answers with goLoginPage or
        // goInboxPage; the store item opens directly.
        return when (item.itemId) {
            R.id.menu_noti -> {
                Analytics.Event.HomeInbox.send()
                menuViewModel.input().clickInbox()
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = getKoin().get<PostListPresenter>()
        // Item clicks open the item's URI for a result with code 1003, so onActivityResult
        // refreshes the feed on return.
        feedListAdapter = FeedAdapter({ uri -> startActivityForResult(Intent().setData(uri), 1003) })
        val linearLayoutManager = LinearLayoutManager(context)
        scrollListener = object : EndlessScrollListener(linearLayoutManager) {
            // page and totalItemsCount are not passed on; requestNextPostList takes no arguments.
            override fun onLoadMore(page: Int, totalItemsCount: Int, list: RecyclerView) {
                viewModel.input().requestNextPostList()
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rv_list).run {
            layoutManager = linearLayoutManager
            adapter = feedListAdapter
            addOnScrollListener(scrollListener)
        }
       requireView().findViewById<SwipeRefreshLayout>(R.id.srl_list).setOnRefreshListener { onRefreshRequested() }
    }

    /**
     * Public entry point: scrolls to the top, requests the first page and shows the spinner; a
     * later first-page list or the end of loading hides it again.
     */
    fun refreshFeedList() {
        requireView().findViewById<RecyclerView>(R.id.rv_list).scrollToPosition(0)
        viewModel.input().bindPostList()
        if (!requireView().findViewById<SwipeRefreshLayout>(R.id.srl_list).isRefreshing) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.srl_list).isRefreshing = true
        }
    }

    override fun onInitialize() {
        super.onInitialize()
        viewModel.input().bindPostList()
    }

    private lateinit var feedListAdapter: FeedAdapter
    private lateinit var scrollListener: EndlessScrollListener
    /**
     * Resolved from Koin when the fragment is constructed, unlike viewModel, which is fetched in
     * onViewCreated.
     */
    private val menuViewModel: HomeViewModel = getKoin().get()
    /**
     * Reassigned on every onCreateOptionsMenu call.
     */
    private lateinit var notificationBadge: View

    /**
     * Used on a swipe, where SwipeRefreshLayout already shows its spinner, so isRefreshing is not
     * set here.
     */
    private fun onRefreshRequested() {
        viewModel.input().bindPostList()
        feedListAdapter.onRefresh()
    }
}
