/*
 * Shows the More menu as a vertical list. onCreate obtains the view model from Koin and sets up
 * the toolbar and RecyclerView. onBind feeds each emitted list into the adapter and then asks the
 * view model to bind. Opening and closing the screen play the base activity's enter and exit
 * transitions.
 */
package kr.fenmenix.app.t3.ui.more

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kr.fenmenix.app.di.R
import kr.fenmenix.app.core.ui.BaseViewModelActivity

class MoreActivity : BaseViewModelActivity<MoreViewModel>() {
    private lateinit var adapter: MoreAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so viewModel is already set if the base class uses it
        // during creation.
        viewModel = getKoin().get()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_vertical_list)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.menu_more)
        }

        adapter = MoreAdapter(this)
        findViewById<RecyclerView>(R.id.rv_list).apply {
            layoutManager = LinearLayoutManager(this@MoreActivity)
            adapter = this@MoreActivity.adapter
        }
    }

    override fun onBind() {
        // Subscribes before bindView so that any list emitted in response reaches the adapter.
        observe(viewModel.output().moreList()) {
            adapter.setData(it)
        }

        viewModel.input().bindView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Every close, including the home button at 143, plays the exit transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransitionExit()
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, MoreActivity::class.java))
            (activity as? BaseViewModelActivity<*>)?.overridePendingTransitionEnter()
        }
    }
}
