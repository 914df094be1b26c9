/*
 * Shows a user's followers and followings as two lists, switched by a two-tab layout, each list
 * with pull-to-refresh and load-more on scroll. onCreate takes the view model from Koin, builds
 * both adapters, layout managers and scroll listeners, and wires the tab switch. onBind subscribes
 * to the view model outputs and then sends it the starting counts and tab from the intent. doBind
 * triggers the first load. The observers use the lateinit adapters and listeners, so they must not
 * emit before onCreate has assigned them.
 */
package kr.fenmenix.app.ui.userinfo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.activity_follow.*
import kr.fenmenix.app.di.R
import kr.fenmenix.app.recycler.EndlessScrollListener
import kr.fenmenix.app.di.setVisible
import kr.fenmenix.app.core.ui.BaseViewModelActivity
import kr.fenmenix.app.t3.ui.userinfo.FollowUserAdapter as FollowListAdapter
import org.koin.core.get

class FollowStatusActivity : BaseViewModelActivity<FollowListViewModel>() {

    /**
     * Each tab has its own adapter, so replacing or appending one list leaves the other untouched.
     */
    private lateinit var followerAdapter: FollowListAdapter
    private lateinit var followingAdapter: FollowListAdapter
    /**
     * Kept as fields so the full-reload observers can reset their paging state.
     */
    private lateinit var followerScrollListener: EndlessScrollListener
    private lateinit var followingScrollListener: EndlessScrollListener

    override fun doBind() {
        super.doBind()
        // This first load is the same call the swipe-refresh gestures make.
        loadFollowStatus()
    }

    override fun onBind() {
        super.onBind()

        observe(viewModel.baseOutput().showProgressLoadingView()) { show ->
            rl_loading.setVisible(show)
            // When loading ends, both refresh spinners are stopped, whichever list was pulled.
            if (!show) {
                if (srl_follower.isRefreshing) srl_follower.isRefreshing = false
                if (srl_following.isRefreshing) srl_following.isRefreshing = false
            }
        }

        val output = viewModel.output()

        observe(output.followers()) { followers ->
            followerAdapter.setData(followers)
            // A full result replaces the content, jumps to the top and resets the scroll listener,
            // so the next load-more is counted from the new list.
            rv_follower.scrollToPosition(0)
            followerScrollListener.resetState()
            if (srl_follower.isRefreshing) srl_follower.isRefreshing = false
        }

        // Later pages are appended rather than replacing the list.
        observe(output.nextFollowers()) { followers ->
            followerAdapter.addData(followers)
        }

        // Tab 0 is followers and tab 1 is followings; a missing tab gives null and is skipped.
        observe(output.followerTab()) { text ->
            tl_follow.getTabAt(0)?.text = text
        }

        observe(output.followings()) { followings ->
            followingAdapter.setData(followings)
            rv_following.scrollToPosition(0)
            followingScrollListener.resetState()
            if (srl_following.isRefreshing) srl_following.isRefreshing = false
        }

        observe(output.nextFollowings()) { followings ->
            followingAdapter.addData(followings)
        }

        observe(output.followingTab()) { text ->
            tl_follow.getTabAt(1)?.text = text
        }

        // Selecting the tab fires onTabSelected below, which swaps which frame is visible.
        observe(output.showTabPage()) { index ->
            tl_follow.getTabAt(index)?.select()
        }

        observe(output.showFollowerEmptyView()) { show ->
            cl_follower_empty.setVisible(show)
            // The empty view and its list are shown exclusively: one visible means the other is
            // hidden.
            rv_follower.setVisible(!show)
        }

        observe(output.showFollowingEmptyView()) { show ->
            cl_following_empty.setVisible(show)
            rv_following.setVisible(!show)
        }

        // Missing extras give counts of 0 and firstShow true; the Triple order is followers,
        // followings, firstShow.
        val followerCount = intent.getIntExtra("fer_count", 0)
        val followingCount = intent.getIntExtra("fing_count", 0)
        val firstShow = intent.getBooleanExtra("first_show", true)
        viewModel.input().initialTab(Triple(followerCount, followingCount, firstShow))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model is fetched before super.onCreate, so it exists before any base-class
        // setup runs.
        viewModel = get()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_follow)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            // The title is the nickname extra, or null if none was passed.
            it.title = intent.getStringExtra("user_nickname")
        }

        followerAdapter = FollowListAdapter(this)
        followingAdapter = FollowListAdapter(this)

        val followerLayoutManager = LinearLayoutManager(this)
        val followingLayoutManager = LinearLayoutManager(this)

        rv_follower.layoutManager = followerLayoutManager
        rv_follower.adapter = followerAdapter
        followerScrollListener = FollowerScrollListener(followerLayoutManager, this)
        rv_follower.addOnScrollListener(followerScrollListener)
        // Both lists' refresh gestures make the same bindFollowStatus call with the user id.
        srl_follower.setOnRefreshListener { loadFollowStatus() }

        rv_following.layoutManager = followingLayoutManager
        rv_following.adapter = followingAdapter
        followingScrollListener = FollowingScrollListener(followingLayoutManager, this)
        rv_following.addOnScrollListener(followingScrollListener)
        srl_following.setOnRefreshListener { loadFollowStatus() }

        tl_follow.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

            // INVISIBLE keeps the hidden frame in layout; positions other than 0 and 1 change
            // nothing.
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        fl_follower.visibility = View.VISIBLE
                        fl_following.visibility = View.INVISIBLE
                    }
                    1 -> {
                        fl_follower.visibility = View.INVISIBLE
                        fl_following.visibility = View.VISIBLE
                    }
                    else -> Unit
                }
            }
        })
    }

    override fun finish() {
        super.finish()
        overridePendingTransitionExit()
    }

    /**
     * The toolbar up arrow goes through finish, so it also plays the exit transition.
     */
    override fun onOptionsItemSelected(item: MenuItem) = if (item.itemId == android.R.id.home) {
        finish()
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    private fun loadFollowStatus() {
        // With no user_id extra, -1 is passed on unchanged.
        val userId = intent.getIntExtra("user_id", -1)
        viewModel.input().bindFollowStatus(userId)
    }

    class FollowerScrollListener(
        linearLayoutManager: LinearLayoutManager,
        private val activity: FollowStatusActivity
    ) : EndlessScrollListener(linearLayoutManager) {

        /**
         * The page and count arguments are ignored; the request carries no page number.
         */
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) =
            activity.viewModel.input().requestNextFollowers()
    }

    class FollowingScrollListener(
        linearLayoutManager: LinearLayoutManager,
        private val activity: FollowStatusActivity
    ) : EndlessScrollListener(linearLayoutManager) {

        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) =
            activity.viewModel.input().requestNextFollowings()
    }

    companion object {

        /**
         * The extra keys here must match those read in onCreate, onBind and loadFollowStatus. The
         * enter transition is applied only when the caller is a BaseViewModelActivity, the type
         * that declares it.
         */
        fun start(
            activity: Activity,
            nickname: String,
            userId: Int,
            ferCount: Int,
            fingCount: Int,
            firstShow: Boolean = true
        ) {
            val intent = Intent(activity, FollowStatusActivity::class.java)
            intent.putExtra("user_nickname", nickname)
            intent.putExtra("user_id", userId)
            intent.putExtra("fer_count", ferCount)
            intent.putExtra("fing_count", fingCount)
            intent.putExtra("first_show", firstShow)
            activity.startActivity(intent)
            if (activity is BaseViewModelActivity<*>) {
                activity.overridePendingTransitionEnter()
            }
        }
    }
}
