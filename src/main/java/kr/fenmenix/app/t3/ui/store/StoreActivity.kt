/*
 * Paged goods list with pull-to-refresh. bindGoods loads the first page, both from doBind and on a
 * swipe. Its goodsList result replaces the adapter data, scrolls to the top, resets the
 * endless-scroll listener and stops the refresh spinner. When the listener reports the end of the
 * list it calls requestNextGoods, and that result arrives on nextGoodsList and is appended. The
 * adapter and scroll listener are lateinit and are created in onCreate; the observers registered
 * in onBind use both.
 */
package kr.fenmenix.app.t3.ui.store

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kr.fenmenix.app.di.R
import kr.fenmenix.app.recycler.EndlessScrollListener
import kr.fenmenix.app.core.ui.BaseViewModelActivity
import org.koin.android.ext.android.get

class StoreActivity : BaseViewModelActivity<StoreListViewModel>() {

    private lateinit var adapter: StoreAdapter
    private lateinit var scrollListener: EndlessScrollListener

    override fun finish() {
        super.finish()
        overridePendingTransitionExit()
    }

    override fun onBind() {
        super.onBind()
        viewModel.output().run {
            observe(goodsList()) {
                adapter.setData(it)
                findViewById<RecyclerView>(R.id.rv_list).scrollToPosition(0)
                // Resetting after a full reload makes the listener count pages from the start
                // again, so the next scroll to the bottom asks for more goods.
                scrollListener.resetState()
                // The spinner is cleared only when it is showing, so the first load and a
                // pull-to-refresh share this path.
                if (findViewById<SwipeRefreshLayout>(R.id.srl_list).isRefreshing) {
                    findViewById<SwipeRefreshLayout>(R.id.srl_list).isRefreshing = false
                }
            }
            observe(nextGoodsList()) {
                // Later pages are appended, keeping the scroll position.
                adapter.addData(it)
            }
        }
    }

    override fun doBind() {
        super.doBind()
        // Requests the first page of goods as part of binding.
        viewModel.input().bindGoods()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = get<StoreListViewModel>()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_vertical_refresh_list)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.title_activity_store)
        }

        adapter = StoreAdapter(this)
        // Declares that item ids stay fixed across data changes.
        adapter.setHasStableIds(true)

        // The same LinearLayoutManager is given to both the RecyclerView and the scroll listener,
        // which reads scroll positions from it.
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_list).run {
            this.layoutManager = layoutManager
            adapter = this@StoreActivity.adapter
        }
        scrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // page and totalItemsCount are ignored; the request carries no page number.
                viewModel.input().requestNextGoods()
            }
        }
        findViewById<RecyclerView>(R.id.rv_list).addOnScrollListener(scrollListener)
        findViewById<SwipeRefreshLayout>(R.id.srl_list).setOnRefreshListener {
            // A refresh reuses the first-page request, and its result comes back on goodsList,
            // which turns the spinner off.
            viewModel.input().bindGoods()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    companion object {
        /**
         * Takes any Context, while start needs an Activity to launch from and to apply the enter
         * transition.
         */
        fun getIntent(context: Context) = Intent(context, StoreActivity::class.java)

        fun start(activity: Activity) {
            activity.startActivity(getIntent(activity))
            if (activity is BaseViewModelActivity<*>) {
                activity.overridePendingTransitionEnter()
            }
        }
    }
}
