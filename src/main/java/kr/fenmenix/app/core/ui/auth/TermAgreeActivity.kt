/*
 * Sign-up terms screen that shows the terms list, the user's photo and nickname, and forwards
 * check-all, confirm and back actions to TermAgreeViewModel. onCreate resolves the view model,
 * builds the adapter, wires the views and observers, then calls bindView. onBind observes button
 * state, check-all syncing, errors and navigation. The social login type comes in as an intent
 * extra written by start and is passed on to MoreInfoActivity.
 */
package kr.fenmenix.app.core.ui.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.activity_term_agree.*
import kr.fenmenix.app.di.R
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.di.showToast
import kr.fenmenix.app.model.LoginProvider
import kr.fenmenix.app.di.toggleChecked
import kr.fenmenix.app.core.ui.BaseViewModelActivity
import org.koin.android.ext.android.get

class TermAgreeActivity : BaseViewModelActivity<TermAgreeViewModel>() {

    private lateinit var adapter: TermAgreeAdapter

    /**
     * The extra must have been put by start. A missing value or a value of another type makes this
     * cast throw.
     */
    private fun getLoginType(): LoginProvider = intent.getSerializableExtra(KEY_SOCIAL_LOGIN_TYPE) as LoginProvider

    override fun onBind() {
        super.onBind()

        val output = viewModel.output()

        // The confirm button's enabled state follows the view model directly, through a method
        // reference.
        observe(output.enableConfirmButton(), btn_confirm::setEnabled)

        // Check-all in one direction: the view model tells the adapter to set or clear every item.
        observe(output.checkAllItem()) { isCheckAllItem ->
            adapter.checkAllItem(isCheckAllItem)
        }

        // The other direction: the check-all box is updated when item states change in the view
        // model.
        observe(output.checkCheckAllButton()) { isCheckCheckAllButton ->
            cb_check_all.isChecked = isCheckCheckAllButton
        }

        observe(output.showErrorMessage()) {
            Log.d(TAG, "error: $it")
            showToast(it)
        }

        // RESULT_OK goes back to the caller that used startActivityForResult, then WelcomeActivity
        // opens. This screen is not finished here.
        observe(output.goHomeActivity()) {
            dismissLoadingView()
            setResult(Activity.RESULT_OK)
            WelcomeActivity.start(this)
        }

        observe(output.goBackPage()) {
            finish()
        }

        observe(output.goMoreInputPage()) {
            MoreInfoActivity.start(this, loginType = getLoginType())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the view model is in place before any base-class
        // setup runs.
        viewModel = get()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_term_agree)

        supportActionBar?.apply {
            setTitle(R.string.appbar_title_sign_up)
            setDisplayHomeAsUpEnabled(true)
        }

        // Reads the box after it has changed. The label click toggles the box itself first, so
        // both paths send the new state.
        val checkAllClick = {
            val isChecked = cb_check_all.isChecked
            viewModel.input().clickCheckAllTerms(isChecked)
        }
        cb_check_all.setOnSingleClickListener { checkAllClick.invoke() }
        tv_check_all.setOnSingleClickListener {
            cb_check_all.toggleChecked()
            checkAllClick.invoke()
        }

        btn_confirm.setOnSingleClickListener {
            // Sends the adapter's current items so the view model judges agreement from what is on
            // screen.
            viewModel.input().clickConfirm(adapter.items)
        }

        // The adapter must exist before the itemList observer below calls setData.
        adapter = TermAgreeAdapter(viewModel)
        rv_term_list.layoutManager = LinearLayoutManager(this)
        rv_term_list.adapter = adapter

        val output = viewModel.output()

        observe(output.profileUrl()) {
            when {
                // A non-empty URL is loaded with a circle crop; an empty URL clears the image.
                it.isNotEmpty() -> iv_user_profile_photo.setImageUrl(it, R.drawable.default_thumbnail_s, glideOptions = {
                    it.apply(RequestOptions.circleCropTransform())
                })
                else -> iv_user_profile_photo.setImageDrawable(null)
            }
        }

        observe(output.nickname()) {
            tv_term_nickname.text = it
        }

        observe(output.itemList()) {
            adapter.setData(it)
        }

        // Called after all observers are registered, so the view model's initial emissions are
        // received.
        viewModel.input().bindView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The Up button goes through the view model, and its goBackPage event is what
                // calls finish.
                viewModel.input().clickBack()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    companion object {

        private val TAG = TermAgreeActivity::class.java.simpleName

        const val KEY_SOCIAL_LOGIN_TYPE = "key_social_login_type"

        /**
         * The requestCode lets the caller match the RESULT_OK that is set when sign-up reaches the
         * welcome screen.
         */
        fun start(activity: Activity, loginType: LoginProvider, requestCode: Int) {
            val intent = Intent(activity, TermAgreeActivity::class.java).apply {
                putExtra(KEY_SOCIAL_LOGIN_TYPE, loginType)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
