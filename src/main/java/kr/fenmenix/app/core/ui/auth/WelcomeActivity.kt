/*
 * Post-sign-up screen with two ways forward. One button opens the store on top of
 * NavigationActivity, so Back from the store lands home. The other opens NavigationActivity
 * directly. Back is disabled, so these buttons are the only way out.
 */
package kr.fenmenix.app.core.ui.auth

import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlinx.android.synthetic.main.activity_welcome.*
import kr.fenmenix.app.di.R
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.core.ui.BaseActivity
import kr.fenmenix.app.core.ui.NavigationActivity
import kr.fenmenix.app.t3.ui.store.StoreActivity

class WelcomeActivity : BaseActivity() {

    /**
     * The override skips super, so a back press does nothing here.
     */
    override fun onBackPressed() {
        // disable backpressed
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)

        btn_welcome_go_store.setOnSingleClickListener {
            TaskStackBuilder.create(this)
                    .addNextIntent(Intent(this, NavigationActivity::class.java))
                    .addNextIntent(StoreActivity.getIntent(this))
                    .startActivities()
        }

        btn_welcome_go_home.setOnSingleClickListener {
            NavigationActivity.start(this)
        }
    }

    companion object {
        fun start(context: Context) {
            // Started from a plain Context with no extras or flags.
            context.startActivity(Intent(context, WelcomeActivity::class.java))
        }
    }
}
