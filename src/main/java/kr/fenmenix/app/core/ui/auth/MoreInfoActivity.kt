/*
 * Collects a user's birth year and sex after sign-up and passes them to SignUpProfileViewModel.
 * Initial values arrive as intent extras or as deep-link query parameters, which overwrite the
 * extras in onCreate; the getters re-read the intent on each access, so later reads see the
 * overwritten values. Before any listener is attached, the screen preselects the radio buttons and
 * the birth button text, then routes clicks and radio changes to the view model's input. onBind
 * reacts to outputs by showing the birth picker, updating the button text and enabled state, and
 * moving on to WelcomeActivity or closing. The login type picks the confirm path: UNKNOWN means
 * the account-manager flow.
 */
package kr.fenmenix.app.core.ui.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import kr.fenmenix.app.di.R
import kr.fenmenix.app.model.LoginProvider
import kr.fenmenix.app.model.User2
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.core.ui.BaseViewModelActivity
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class MoreInfoActivity : BaseViewModelActivity<SignUpProfileViewModel>() {
  private val loginType: LoginProvider
    get() {
      // A missing extra yields UNKNOWN, which sends the confirm button down the account-manager
      // path.
      return (intent.getSerializableExtra(KEY_SOCIAL_LOGIN_TYPE) ?: LoginProvider.UNKNOWN) as LoginProvider
    }

  private val birthYear: String
    get() {
      return intent.getStringExtra(extra_birth_year) ?: ""
    }

  private val sex: Int
    get() {
      // -1 is returned when the extra is absent or when a deep link stored null for a non-numeric
      // value.
      return intent.getIntExtra(extra_sex, -1)
    }

  private val useEnterAnimation: Boolean
    get() {
      return intent.getBooleanExtra(extra_use_enter_animation, false)
    }

  override fun finish() {
    super.finish()
    // Only the start variant taking a birth year and sex sets this flag, so only screens opened
    // that way play the exit transition, which pairs with the enter transition played there.
    if (useEnterAnimation) {
      overridePendingTransitionExit()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // The login type is read into a local before the Koin lambda runs and becomes the view model's
    // parameter; the view model is assigned before the base class's onCreate runs.
    val socialLoginType = loginType
    setViewModel(get<SignUpProfileViewModel> { parametersOf(socialLoginType) })
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_more_info)

    // Query parameters of a deep-link URI replace the birth year and sex extras before the fields
    // below read them; sex is parsed with toIntOrNull, so a non-numeric value is stored as
    // null and read back as -1.
    intent.data?.let {
      intent.putExtra(extra_birth_year, it.getQueryParameter(extra_birth_year))
      intent.putExtra(extra_sex, it.getQueryParameter(extra_sex)?.toIntOrNull())
    }

    supportActionBar?.let { actionBar ->
      actionBar.setTitle(R.string.appbar_title_more_info)
      actionBar.setDisplayHomeAsUpEnabled(true)
    }

    // Preselection happens before the group listener at the end of onCreate is attached, so it
    // does not trigger clickUserSex; the view model gets the starting sex through bindView
    // instead. A value matching neither Male nor Female, such as -1, leaves both buttons
    // unchecked.
    if (intent.hasExtra(extra_sex)) {
      if (sex == User2.Sex.Male.value) {
        findViewById<RadioButton>(R.id.rb_user_sex_male).isChecked = true
      } else if (sex == User2.Sex.Female.value) {
        findViewById<RadioButton>(R.id.rb_user_sex_female).isChecked = true
      }
    }

    // An empty birth year keeps the button's layout text rather than showing a blank label.
    if (intent.hasExtra(extra_birth_year) && birthYear.isNotEmpty()) {
      findViewById<Button>(R.id.btn_more_info_birth).text = birthYear
    }

    findViewById<Button>(R.id.btn_more_info_birth)
        .setOnSingleClickListener { viewModel.input().clickInputBirth() }
    findViewById<RadioGroup>(R.id.rg_user_sex)
        .setOnCheckedChangeListener { group, checkedId -> onSexRadioChecked(group, checkedId) }
    findViewById<Button>(R.id.btn_more_info_complete).setOnSingleClickListener {
      // 추가 정보 입력 후 확인 버튼
      if (loginType == LoginProvider.UNKNOWN) {
        // if the loginType is UNKNOWN, the users must be from account manager
        viewModel.input().clickConfirmInManagerAccount()
      } else {
        viewModel.input().clickConfirm()
      }
    }

    // 전달 받은 user data 를 binding
    viewModel.input().bindView(birthYear, sex)
  }

  /**
   * Any id other than the two sex buttons, including -1 when the group is cleared, is reported as
   * Unknown.
   */
  private fun onSexRadioChecked(group: RadioGroup, checkedId: Int) {
    val sex =
        when (checkedId) {
          R.id.rb_user_sex_male -> User2.Sex.Male
          R.id.rb_user_sex_female -> User2.Sex.Female
          else -> User2.Sex.Unknown
        }
    viewModel.input().clickUserSex(sex)
  }

  override fun onBind() {
    super.onBind()
    viewModel.output().run {
      observe(showBirthInputDialog()) { picker ->
        picker.show(supportFragmentManager, "birth input dialog")
      }

      observe(birthYear()) { birth ->
        findViewById<Button>(R.id.btn_more_info_birth).text = birth
      }

      // The button is looked up once and captured, so each emission only flips isEnabled.
      val enableConfirmButtonLive = enableConfirmButton()
      val enableConfirmButton = findViewById<Button>(R.id.btn_more_info_complete)
      observe(enableConfirmButtonLive) {
        enableConfirmButton.isEnabled = it
      }

      observe(goHomeActivity()) {
        // The loading view is dismissed and RESULT_OK set before WelcomeActivity starts; this
        // observer does not close the screen itself.
        dismissLoadingView()
        setResult(Activity.RESULT_OK)
        WelcomeActivity.start(this@MoreInfoActivity)
      }

      observe(goBackPage()) {
        this@MoreInfoActivity.finish() // back page
      }
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> {
        // The up arrow is handed to the view model instead of finishing here, and true consumes
        // the event so the base class does not also handle it.
        viewModel.input().clickBack()
        return true
      }
    }
    return super.onOptionsItemSelected(item)
  }

  companion object {
    const val KEY_SOCIAL_LOGIN_TYPE = "key_social_login_type"
    const val extra_sex = "sex"
    const val extra_use_enter_animation = "extra_use_enter_animation"
    const val extra_birth_year = "birth_year"

    fun start(context: Context, loginType: LoginProvider) {
      val intent = Intent(context, MoreInfoActivity::class.java)
      intent.putExtra(KEY_SOCIAL_LOGIN_TYPE, loginType)
      context.startActivity(intent)
    }

    fun start(activity: Activity, birthYear: String, userSex: Int) {
      val intent = Intent(activity, MoreInfoActivity::class.java)
      // Forcing UNKNOWN sends confirm down the account-manager path, and the animation flag makes
      // finish play the matching exit transition.
      intent.putExtra(KEY_SOCIAL_LOGIN_TYPE, LoginProvider.UNKNOWN)
      intent.putExtra(extra_birth_year, birthYear)
      intent.putExtra(extra_sex, userSex)
      intent.putExtra(extra_use_enter_animation, true)
      activity.startActivity(intent)
      // The enter transition is applied only when the caller is a BaseViewModelActivity; any other
      // activity starts this screen with its default animation.
      if (activity is BaseViewModelActivity<*>) {
        activity.overridePendingTransitionEnter()
      }
    }
  }
}
