/*
 * Paged FAQ list: a first page from the view model replaces the adapter's content, and later pages
 * are appended when the endless scroll listener asks for more. onCreate builds the adapter, layout
 * manager and listener that onBind's handlers use. onBind subscribes the two outputs before
 * calling bindView on the inputs.
 */
package kr.fenmenix.app.t3.ui.more.faq

import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import kotlinx.android.synthetic.main.activity_vertical_list.*
import kr.fenmenix.app.di.R
import kr.fenmenix.app.recycler.EndlessScrollListener
import kr.fenmenix.app.core.ui.BaseViewModelActivity
import org.koin.android.ext.android.get

class FaqActivity : BaseViewModelActivity<FaqViewModel>() {
    private lateinit var adapter: FaqAdapter
    private lateinit var scrollListener: EndlessScrollListener

    override fun finish() {
        super.finish()
        overridePendingTransitionExit()
    }

    override fun onBind() {
        viewModel.output().apply {
            // A fresh first page scrolls back to the top and resets the listener's paging state,
            // so loading more starts over from this list.
            bind(faqList()) { adapter.setData(it); rv_list.scrollToPosition(0); scrollListener.resetState() }
            bind(nextFaqList()) {adapter.addData(it)}
        }

        viewModel.input().bindView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = get<FaqViewModel>()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_vertical_list)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.more_faq)
        }

        adapter = FaqAdapter(this)

        val layoutManager = LinearLayoutManager(this)
        scrollListener = FaqScrollListener(layoutManager, this)

        (rv_list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        rv_list.layoutManager = layoutManager
        rv_list.adapter = adapter
        rv_list.addOnScrollListener(scrollListener)

        rv_list.setHasFixedSize(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when {
        item.itemId == android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    class FaqScrollListener(layoutManager: LinearLayoutManager, private val activity: FaqActivity): EndlessScrollListener(layoutManager) {
        /**
         * Each load-more callback from the scroll listener becomes one requestNextList call; the
         * page number, item count and view are not used.
         */
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) = activity.viewModel.input().requestNextList()
    }
}
