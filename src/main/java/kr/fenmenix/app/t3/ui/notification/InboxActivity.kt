/*
 * Hosts two alert lists, the user's own alerts and follow alerts, each on a tab with its own
 * adapter, swipe-to-refresh and endless-scroll listener. The screen sends requests to
 * AlertsViewModel through input() and reacts to streams from output(). A first page replaces a
 * list, scrolls it to the top and resets its paging. A next page is appended. The selected tab
 * toggles which of the two frames is visible, and the starting tab comes from a boolean intent
 * extra.
 */
package kr.fenmenix.app.t3.ui.notification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.R.id as ViewIds
import kr.fenmenix.app.recycler.EndlessScrollListener
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.di.setUserSeenInbox
import kr.fenmenix.app.di.setVisible
import kr.fenmenix.app.core.ui.BaseViewModelActivity
import org.koin.android.ext.android.getKoin

class InboxActivity : BaseViewModelActivity<AlertsViewModel>() {
  private lateinit var myAlertAdapter: NotificationAdapter
  private lateinit var followAlertAdapter: NotificationAdapter
  private lateinit var myAlertScrollListener: EndlessScrollListener
  private lateinit var followAlertScrollListener: EndlessScrollListener

  /**
   * True means open on the follow tab, index 1. The flag defaults to false, which gives the
   * my-alert tab.
   */
  private fun shouldShowFollowTag(): Boolean {
    return intent.getBooleanExtra(EXTRA_SHOW_FOLLOW_TAG, false)
  }

  /**
   * A swipe on either list reloads both lists.
   */
  private fun refreshMyAlerts() {
    viewModel.input().bindMyAlert()
    viewModel.input().bindFollowAlert()
  }

  private fun refreshFollowAlerts() {
    viewModel.input().bindMyAlert()
    viewModel.input().bindFollowAlert()
  }

  /**
   * Writes the tapped tab back into this activity's own intent, so shouldShowFollowTag reads the
   * new choice on a later onBind. Position 1 gives true and 0 gives false.
   */
  private fun createTabIntent(position: Int) = intent.putExtra(EXTRA_SHOW_FOLLOW_TAG, position == 1)

  override fun doBind() {
    super.doBind()
    viewModel.input().bindMyAlert()
    viewModel.input().bindFollowAlert()
  }

  /**
   * The exit transition is applied on every finish, including the up-button path in
   * onOptionsItemSelected.
   */
  override fun finish() {
    super.finish()
    overridePendingTransitionExit()
  }

  override fun onBind() {
    super.onBind()
    viewModel.output().run {
      // A fresh first page replaces the list. resetState lets the endless listener count pages
      // from the start again, and the swipe spinner is stopped if this load came from a refresh.
      observe(myAlerts()) {
        myAlertAdapter.setData(it)
        findViewById<RecyclerView>(ViewIds.rv_my_alert).scrollToPosition(0)
        myAlertScrollListener.resetState()
        if (findViewById<SwipeRefreshLayout>(ViewIds.srl_my_alert).isRefreshing) {
          findViewById<SwipeRefreshLayout>(ViewIds.srl_my_alert).isRefreshing = false
        }
      }
      // Later pages requested by MyAlertScrollListener arrive here and are appended.
      observe(nextMyAlerts()) {
        myAlertAdapter.addData(it)
      }
      observe(followAlerts()) {
        followAlertAdapter.setData(it)
        findViewById<RecyclerView>(ViewIds.rv_follow_alert).scrollToPosition(0)
        followAlertScrollListener.resetState()
        if (findViewById<SwipeRefreshLayout>(ViewIds.srl_follow_alert).isRefreshing) {
          findViewById<SwipeRefreshLayout>(ViewIds.srl_follow_alert).isRefreshing = false
        }
      }
      observe(nextFollowAlerts()) {
        followAlertAdapter.addData(it)
      }
      // The empty view and the list are shown in turn, never both together.
      observe(showMyAlertEmptyView()) {
        findViewById<ConstraintLayout>(ViewIds.cl_my_alert_empty).setVisible(it)
        findViewById<RecyclerView>(ViewIds.rv_my_alert).setVisible(!it)
      }
      observe(showFollowAlertEmptyView()) {
        findViewById<ConstraintLayout>(ViewIds.cl_follow_alert_empty).setVisible(it)
        findViewById<RecyclerView>(ViewIds.rv_follow_alert).setVisible(!it)
      }
      // The index picks the tab. Selecting it fires onTabSelected below, which swaps the frames.
      // An index with no tab is ignored.
      observe(showTabPage()) {
        findViewById<TabLayout>(ViewIds.tl_alert).getTabAt(it)?.select()
      }
    }
    // Called after the observers above are registered, so the view model receives the starting tab
    // from the intent.
    viewModel.input().initialTab(shouldShowFollowTag())
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    viewModel = getKoin().get<AlertsViewModel>()
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_inbox)
    supportActionBar?.apply {
      setDisplayHomeAsUpEnabled(true)
      title = getString(R.string.title_alert)
    }
    myAlertAdapter = NotificationAdapter(this)
    followAlertAdapter = NotificationAdapter(this)
    // Each list needs its own layout manager, because its scroll listener reads positions from
    // that manager.
    val linearLayoutManager = LinearLayoutManager(this)
    val followLinearLayoutManager = LinearLayoutManager(this)
    findViewById<RecyclerView>(ViewIds.rv_my_alert).layoutManager = linearLayoutManager
    findViewById<RecyclerView>(ViewIds.rv_my_alert).adapter = myAlertAdapter
    myAlertScrollListener = MyAlertScrollListener(linearLayoutManager, this)
    findViewById<RecyclerView>(ViewIds.rv_my_alert).addOnScrollListener(myAlertScrollListener)
    findViewById<SwipeRefreshLayout>(ViewIds.srl_my_alert).setOnRefreshListener {
      refreshMyAlerts()
    }

    findViewById<RecyclerView>(ViewIds.rv_follow_alert).layoutManager = followLinearLayoutManager
    findViewById<RecyclerView>(ViewIds.rv_follow_alert).adapter = followAlertAdapter
    followAlertScrollListener = FollowAlertScrollListener(followLinearLayoutManager, this)
    findViewById<RecyclerView>(ViewIds.rv_follow_alert).addOnScrollListener(followAlertScrollListener)
    findViewById<SwipeRefreshLayout>(ViewIds.srl_follow_alert).setOnRefreshListener {
      refreshFollowAlerts()
    }

    findViewById<TabLayout>(ViewIds.tl_alert).getTabAt(0)?.view?.setOnSingleClickListener {
      createTabIntent(0)
    }
    findViewById<TabLayout>(ViewIds.tl_alert).getTabAt(1)?.view?.setOnSingleClickListener {
      createTabIntent(1)
    }

    findViewById<TabLayout>(ViewIds.tl_alert).addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener{
      override fun onTabReselected(tab: TabLayout.Tab?) {
        // not implemented
      }
      override fun onTabUnselected(tab: TabLayout.Tab?) {
        // not implemented
      }
      override fun onTabSelected(tab: TabLayout.Tab) {
        // Positions other than 0 and 1 change nothing. INVISIBLE keeps the hidden frame's layout
        // and scroll position.
        when (tab.position) {
          0 -> {
            findViewById<FrameLayout>(ViewIds.fl_my_alert).visibility = View.VISIBLE
            findViewById<FrameLayout>(ViewIds.fl_follow_alert).visibility = View.INVISIBLE
          }
          1 -> {
            findViewById<FrameLayout>(ViewIds.fl_my_alert).visibility = View.INVISIBLE
            findViewById<FrameLayout>(ViewIds.fl_follow_alert).visibility = View.VISIBLE
          }
        }
      }
    })

    setUserSeenInbox(true)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return if (item.itemId == android.R.id.home) {
      finish()
      true
    } else {
      super.onOptionsItemSelected(item)
    }
  }

  class MyAlertScrollListener(
      layoutManager: LinearLayoutManager,
      private val activity: InboxActivity,
  ) : EndlessScrollListener(layoutManager) {

    /**
     * The page and count arguments are unused. The view model keeps its own paging, and its result
     * comes back through nextMyAlerts.
     */
    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
      activity.viewModel.input().requestNextMyAlert()
    }
  }

  class FollowAlertScrollListener(
      layoutManager: LinearLayoutManager,
      private val activity: InboxActivity,
  ) : EndlessScrollListener(layoutManager) {

    /**
     * The result arrives through nextFollowAlerts and is appended to the follow list.
     */
    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
      activity.viewModel.input().requestNextFollowAlert()
    }
  }

  companion object {

    private const val EXTRA_SHOW_FOLLOW_TAG = "show_follow_tag"

    /**
     * showFollowTag true opens the screen on the follow tab.
     */
    fun getIntent(activity: Activity, showFollowTag: Boolean): Intent {
      return Intent(activity, InboxActivity::class.java).also {
        it.putExtra(EXTRA_SHOW_FOLLOW_TAG, showFollowTag)
      }
    }

    fun start(activity: Activity, showFollowTag: Boolean = false) {
      activity.startActivity(getIntent(activity, showFollowTag))
      // The enter transition is applied only when the caller is a BaseViewModelActivity. Other
      // callers get the default animation.
      if (activity is BaseViewModelActivity<*>) {
        activity.overridePendingTransitionEnter()
      }
    }
  }
}
