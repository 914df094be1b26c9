/*
 * Screen that shows the current account's login, user id and birth and gender text, and offers
 * sign-out, account deletion and editing of the extra profile info. The presenter comes from Koin
 * with this activity as its parameter and drives everything. onBind subscribes its outputs to the
 * text views and to navigation, then calls bindData to start loading. Clicks are forwarded to its
 * inputs.
 */
package kr.fenmenix.app.t3.ui.more.account

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import kotlinx.android.synthetic.main.activity_manage_account.*
import kr.fenmenix.app.di.R
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.core.ui.BaseViewModelActivity
import kr.fenmenix.app.core.ui.auth.LoginActivity
import kr.fenmenix.app.core.ui.auth.MoreInfoActivity
import kr.fenmenix.app.t3.ui.more.account.AccountPresenter as ManageAccountViewModel
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class ManageAccountActivity : BaseViewModelActivity<ManageAccountViewModel>() {
    companion object {
        /**
         * Shared helper to start ManageAccountActivity.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, ManageAccountActivity::class.java)
            activity.startActivity(intent)

            // overridePendingTransitionEnter is a member of BaseViewModelActivity, so the enter
            // transition plays only when the caller is one; other callers get the default
            // animation.
            if (activity is BaseViewModelActivity<*>) {
                activity.overridePendingTransitionEnter()
            }
        }
    }
    /**
     * Plays the exit transition after every finish, including the home button below, to pair with
     * the enter transition from start.
     */
    override fun finish() {
        super.finish()
        overridePendingTransitionExit()
    }

    override fun onBind() {
        super.onBind()

        viewModel.output().apply {
            bind(loginAccount()) {tv_login_account.text=it}
            bind(userId()) {tv_user_id.text=it}
            bind(goLoginPage()) {LoginActivity.cleanStart(this@ManageAccountActivity)}
            bind(userBirthAndGender()) {tv_user_birth_gender.text=it}
            // The emitted pair is unpacked into the two extra arguments of MoreInfoActivity.start.
            bind(goEditMoreInfoPage()) {it.apply{MoreInfoActivity.start(this@ManageAccountActivity, it.first, it.second)}}
        }

        viewModel.input().bindData()

        btn_sign_out.setOnSingleClickListener{viewModel.input().clickSignOut()}

        // Deletion is wired to the dialog's negative button and cancel to the positive one, so
        // clickDeleteUser runs only when that button is chosen.
        btn_delete_user.setOnSingleClickListener{AlertDialog.Builder(this)
            .setTitle(R.string.delete_user_title)
            .setMessage(R.string.delete_user_message)
            .setNegativeButton(R.string.button_delete_user){_,_->viewModel.input().clickDeleteUser()}
            .setPositiveButton(R.string.button_cancel){d,_->d.dismiss()}
            .show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate because nothing else in this class assigns it and onBind reads
        // it.
        viewModel = get<ManageAccountViewModel> { parametersOf(this@ManageAccountActivity)}
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_account)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.more_manage_account)
        }

        rl_user_birth_and_gender.setOnSingleClickListener { viewModel.input().clickBirthAndGender() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when(item.itemId){
            android.R.id.home ->{finish()
                true}
            else -> super.onOptionsItemSelected(item)
        }
}
