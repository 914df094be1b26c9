/*
 * Drives a social sign-in screen: button clicks are forwarded to LoginViewModel's input, and
 * onBind observes the view model's output to navigate, toggle the sign-in buttons, show or hide a
 * loading view, show error toasts and close the screen. The view model is resolved in the
 * constructor, so it exists before onCreate wires the clicks and onBind subscribes. A successful
 * login, whether reported by the view model or by the term agreement screen returning OK, sets
 * RESULT_OK so that a caller using the request-code start variant sees success.
 */
package kr.fenmenix.app.core.ui.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.orhanobut.logger.Logger
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.showToast
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.core.ui.BaseViewModelActivity
import kr.fenmenix.app.core.ui.NavigationActivity
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class LoginActivity : BaseViewModelActivity<LoginViewModel>() {
  init {
    // Runs at construction, before onCreate; Koin builds LoginViewModel with this activity as its
    // parameter, so viewModel is set before any click handler or observer touches it.
    setViewModel(get<LoginViewModel> { parametersOf(this@LoginActivity) })
  }

  override fun onBind() {
    viewModel.output().run {
      // activity navigation
      observe(goHomeActivity()) {
        Logger.d("start timeline activity.. $it")
        // RESULT_OK is set before NavigationActivity starts, but this observer does not close the
        // login screen; closing is left to the finish() output.
        setResult(RESULT_OK)
        NavigationActivity.start(this@LoginActivity)
      }

      // 1001 is the request code of the term agreement screen
      observe(goTermAgreeActivity()) { socialLogin ->
        TermAgreeActivity.start(this@LoginActivity, socialLogin, 1001)
      }

      // page data bind
      observe(enableLoginButton()) { isEnable ->
        findViewById<Button>(R.id.btn_sign_in_kakao).isEnabled = isEnable
        // All four provider buttons share one flag, so a pending login disables every provider at
        // once, not just the one tapped.
        findViewById<Button>(R.id.btn_sign_in_naver).isEnabled = isEnable
        findViewById<Button>(R.id.btn_sign_in_google).isEnabled = isEnable
        findViewById<Button>(R.id.btn_sign_in_facebook).isEnabled = isEnable
      }

      // The emitted pair is destructured; the message is used only when isShow is true.
      observe(showLoadingDialog()) { (isShow, message) ->
        when (isShow) {
          true -> {
            showLoadingView(message)
          }
          false -> {
            dismissLoadingView()
          }
        }
      }

      observe(finish()) {
        this@LoginActivity.finish()
      }

      observe(showErrorMessage()) { showToast(it) }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only an OK result from request 1001 is relayed: RESULT_OK passes on to this activity's
    // caller and the login screen closes, while a cancel or any other request code leaves it open.
    if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
      setResult(RESULT_OK)
      finish()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_login)

    findViewById<Button>(R.id.btn_sign_in_kakao).setOnSingleClickListener {
      viewModel.input().clickSignInKakao()
    }

    findViewById<Button>(R.id.btn_sign_in_naver).setOnSingleClickListener { viewModel.input().clickSignInNaver() }
    findViewById<Button>(R.id.btn_sign_in_google).setOnSingleClickListener { viewModel.input().clickSignInGooglePlus() }
    findViewById<Button>(R.id.btn_sign_in_facebook).setOnSingleClickListener { viewModel.input().clickSignInFacebook() }
    // Close is routed through the view model instead of calling finish here, so the screen only
    // closes when the finish() output fires.
    findViewById<Button>(R.id.btn_login_close).setOnSingleClickListener { viewModel.input().clickClose() }
  }

  companion object {
    fun start(context: Context) {
      val intent = Intent(context, LoginActivity::class.java)
      context.startActivity(intent)
    }

    fun start(activity: Activity, requestCode: Int) {
      val intent = Intent(activity, LoginActivity::class.java)
      activity.startActivityForResult(intent, requestCode)
    }

    /** start login activity after clean all previous activity stacks and task stack */
    fun cleanStart(context: Context) {
      val intent = Intent(context, LoginActivity::class.java)
      // NEW_TASK lets a non-activity context start the screen, and together with CLEAR_TASK the
      // existing task is emptied first, so Back cannot return to earlier screens.
      intent.flags = intent.flags or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
      context.startActivity(intent)
    }
  }
}
