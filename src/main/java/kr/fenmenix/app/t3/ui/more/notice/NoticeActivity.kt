/*
 * Lists notices in a RecyclerView that loads further pages as the user scrolls. onCreate takes the
 * view model from Koin and wires one LinearLayoutManager into both the list and an
 * EndlessScrollListener, whose onLoadMore asks the view model for the next page. onBind observes
 * two outputs: a full list that replaces the adapter data, scrolls to the top and resets the
 * listener, and a next page that is appended. It then calls bindView.
 */
package kr.fenmenix.app.t3.ui.more.notice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.R.id as ViewIds
import kr.fenmenix.app.recycler.EndlessScrollListener
import kr.fenmenix.app.core.ui.BaseViewModelActivity
import org.koin.core.get

/**
 * 공지사항 목록 액티비티.
 *
 */
class NoticeActivity : BaseViewModelActivity<NoticeListViewModel>() {
  private lateinit var adapter: NoticeAdapter
  private lateinit var scrollListener: EndlessScrollListener

  override fun onCreate(savedInstanceState: Bundle?) {
    viewModel = get()
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_vertical_list)

    supportActionBar?.run {
      setDisplayHomeAsUpEnabled(true)
      setTitle(R.string.more_notices)
    }

    adapter = NoticeAdapter(this)

    // The same layout manager goes to the listener and the RecyclerView, so the listener reads
    // positions from the list it watches.
    val layoutManager = LinearLayoutManager(this)
    scrollListener = object : EndlessScrollListener(layoutManager) {
      // page and totalItemsCount are ignored; the request carries no arguments.
      override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
        viewModel.input().requestNextNoticeList()
      }
    }

    findViewById<RecyclerView>(ViewIds.rv_list).layoutManager = layoutManager
    findViewById<RecyclerView>(ViewIds.rv_list).adapter = adapter
    findViewById<RecyclerView>(ViewIds.rv_list).addOnScrollListener(scrollListener)
  }

  override fun onBind() {
    viewModel.output().run {
      observe(noticeList()) {
        // A fresh list replaces the old one, and resetting the listener afterwards starts its page
        // counting over instead of carrying counts from the previous list.
        adapter.setData(it)
        findViewById<RecyclerView>(ViewIds.rv_list).scrollToPosition(0)
        scrollListener.resetState()
      }
      observe(nextNoticeList()) {
        adapter.addData(it)
      }
    }
    // Called after both observers are registered, so the results it triggers have a receiver.
    viewModel.input().bindView()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    android.R.id.home -> {
      finish()
      true
    }
    else -> super.onOptionsItemSelected(item)
  }

  override fun finish() {
    super.finish()
    overridePendingTransitionExit()
  }

  companion object {
    fun start(activity: Activity) {
      // Unlike the HTML viewer, this launch carries no data URI or extras.
      activity.startActivity(Intent(activity, NoticeActivity::class.java))

      if (activity is BaseViewModelActivity<*>) {
        activity.overridePendingTransitionEnter()
      }
    }
  }
}
