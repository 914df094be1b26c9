/*
 * Shows the notification list in a vertical RecyclerView fed by NotificationListViewModel.
 * onCreate resolves the view model, sets the layout and attaches the adapter; onBind then pushes
 * each emitted item list into that adapter and sends bindView to the view model's input. Every
 * resume marks the inbox as seen, and opening or closing plays the base activity's transitions.
 */
package kr.fenmenix.app.t3.ui.notification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.R.id as ViewIds
import kr.fenmenix.app.di.setUserSeenInbox
import kr.fenmenix.app.core.ui.BaseViewModelActivity

class NotificationActivity : BaseViewModelActivity<NotificationListViewModel>() {
    override fun finish() {
        super.finish()
        overridePendingTransitionExit()
    }

    override fun onBind() {
        observe(viewModel.output().itemList()) {
            adapter.setData(it)
            // Each new list jumps back to the first item instead of keeping the old scroll offset.
            findViewById<RecyclerView>(ViewIds.rv_list).scrollToPosition(0)
        }

        // The list observer is registered first, so it is already in place when bindView is sent.
        viewModel.input().bindView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model has to be resolved before the base class sets itself up.
        viewModel = getKoin()._scopeRegistry.rootScope.get<NotificationListViewModel>()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vertical_list)


        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.menu_noti)
        }

        adapter = NotificationAdapter2(this)
        findViewById<RecyclerView>(ViewIds.rv_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.rv_list).adapter = adapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in onCreate closes through finish, so it also plays the exit
        // transition.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only on creation, so coming back to the screen marks the
        // inbox as seen again.
        baseContext.setUserSeenInbox(true)
    }

    private lateinit var adapter: NotificationAdapter2

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, NotificationActivity::class.java))
            // Only callers that are a BaseViewModelActivity get the custom enter transition.
            if (activity is BaseViewModelActivity<*>) {
                activity.overridePendingTransitionEnter()
            }
        }
    }
}
