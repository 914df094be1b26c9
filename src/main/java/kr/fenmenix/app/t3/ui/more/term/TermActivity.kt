/*
 * Lists the terms of service or privacy policy history, chosen by the last path segment of the
 * intent's data URI. onCreate picks the action bar title from that key and wires the RecyclerView
 * with an endless scroll listener that asks the view model for the next page. onBind replaces the
 * list on termList and appends to it on nextTermList, then passes the key to bindView.
 */
package kr.fenmenix.app.t3.ui.more.term

import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import kotlinx.android.synthetic.main.activity_vertical_list.*
import kr.fenmenix.app.di.R
import kr.fenmenix.app.recycler.EndlessScrollListener
import kr.fenmenix.app.core.ui.BaseViewModelActivity

/**
 * [한국어]
 *
 * 더보기 > 이용약관, 개인정보처리방침 설정 화면
 */
class TermActivity : BaseViewModelActivity<TermHistoryViewModel>() {

    private lateinit var adapter: TermAdapter
    private lateinit var scrollListener: EndlessScrollListener

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = getKoin().get()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vertical_list)

        val key = intent.data?.lastPathSegment
        val title = when (key) {
            "service" -> R.string.more_service_term
            "privacy" -> R.string.more_private
            else -> -1
        }

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            if (title != -1) {
                setTitle(title)
            }
        }

        adapter = TermAdapter()
        val layoutManager = LinearLayoutManager(this)
        scrollListener = object : EndlessScrollListener(layoutManager) {
            // The page and count arguments are not passed on; only requestNextList is called.
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                viewModel.input().requestNextList()
            }
        }
        rv_list.apply {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            this.layoutManager = layoutManager
            this.adapter = this@TermActivity.adapter
            addOnScrollListener(scrollListener)
            setHasFixedSize(true)
        }
    }

    override fun onBind() {
        super.onBind()
        with(viewModel.output()) {
            termList().observe {
                adapter.setData(it)
                // A new list jumps back to the top and resets the scroll listener, so its paging
                // state starts over for the new list.
                rv_list.scrollToPosition(0)
                scrollListener.resetState()
            }
            nextTermList().observe {
                adapter.addData(it)
            }
        }
        // Without a data URI the key is an empty string.
        val type = intent.data?.lastPathSegment ?: ""
        viewModel.input().bindView(type)
    }

    override fun finish() {
        super.finish()
        overridePendingTransitionExit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
