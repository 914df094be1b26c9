/*
 * Shows the push notification settings as a vertical list. onCreate gets the view model from Koin
 * with this activity as a parameter, then sets up the layout, the action bar and a SetPushAdapter.
 * onBind feeds the view model's setting list into the adapter and then asks it to load. start adds
 * the base class's enter transition, and finish adds its exit transition.
 */
package kr.fenmenix.app.t3.ui.more.setpush

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.activity_vertical_list.*
import kr.fenmenix.app.di.R
import kr.fenmenix.app.core.ui.BaseViewModelActivity
import org.koin.core.parameter.parametersOf

/**
 * [한국어]
 *
 * 설정 > 푸시 알림 설정 설정 화면
 */
class SetPushActivity : BaseViewModelActivity<PushSettingViewModel>() {

    private lateinit var adapter: SetPushAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the view model is already in place when the base
        // class's own onCreate runs.
        viewModel = getKoin().get { parametersOf(this) }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vertical_list)
        fl_layout.setBackgroundColor(getColor(R.color.white))
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.more_set_alarm)
        }

        adapter = SetPushAdapter(this)
        rv_list.layoutManager = LinearLayoutManager(this)
        rv_list.adapter = adapter
    }

    override fun onBind() {
        super.onBind()
        // The observer is attached before bindData, so the list that bindData produces already has
        // a receiver.
        viewModel.output().settingList().observe {
            adapter.setData(it)
        }

        viewModel.input().bindData()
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

    companion object {

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, SetPushActivity::class.java))
            if (activity is BaseViewModelActivity<*>) {
                activity.overridePendingTransitionEnter()
            }
        }
    }
}
