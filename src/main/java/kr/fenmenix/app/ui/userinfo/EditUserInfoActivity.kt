/*
 * Lets the user edit a nickname, a bio and a profile photo, sending every edit and menu action to
 * a ProfileViewModel input and redrawing the fields from its outputs. onCreate wires the views,
 * doBind starts the user subscription, and onBind routes the output streams into the fields,
 * finish() and a bottom dialog. Back and the up arrow call drop() instead of closing, so the
 * screen closes when the finish output emits.
 */
package kr.fenmenix.app.ui.userinfo

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.request.RequestOptions

import io.reactivex.Observable

import kr.fenmenix.app.di.R
import kr.fenmenix.app.recycler.setOnSingleClickListener
import kr.fenmenix.app.di.showToast
import kr.fenmenix.app.core.ui.BaseViewModelActivity
import kr.fenmenix.app.t3.ui.component.S3ImageView

import org.koin.android.ext.android.get

class EditUserInfoActivity : BaseViewModelActivity<ProfileViewModel>() {

  override fun onCreate(savedInstanceState: Bundle?) {
    // Set before super.onCreate so viewModel already holds a value while the base class's onCreate
    // runs.
    viewModel = get()
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_edit_user_info)
    setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

    supportActionBar?.run {
      setDisplayHomeAsUpEnabled(true)
    }

    findViewById<ImageView>(R.id.btn_upload_photo).setOnSingleClickListener { pickProfilePhoto() }

    findViewById<EditText>(R.id.et_nickname).addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        // A null Editable turns into the text "null" here, since Kotlin's toString on null returns
        // that.
        viewModel.input().inputNickname(s.toString())
      }

      override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
      override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
    })

    findViewById<EditText>(R.id.et_bio).run {
      // The length filter also applies to setText, so a longer bio emitted by the view model shows
      // only its first 80 characters, and that cut text is passed back through inputBio.
      filters = arrayOf(InputFilter.LengthFilter(80))
      addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
          viewModel.input().inputBio(s.toString())
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
      })
    }
  }

  override fun doBind() {
    super.doBind()

    viewModel.input().subscribeUser()
  }

  override fun onBind() {
    super.onBind()

    viewModel.let { vm ->

      vm.output().nickname() bindTo {
        // setText fires the watcher above, so each emitted nickname is echoed back into
        // inputNickname.
        findViewById<EditText>(R.id.et_nickname).setText(it)
      }

      vm.output().bio() bindTo {
        findViewById<EditText>(R.id.et_bio).setText(it)
      }

      vm.output().profilePhoto() bindTo {
        findViewById<S3ImageView>(R.id.iv_user_profile_photo).setImageUrl(it, 2131231165, glideOptions = { opt ->
          opt.apply(RequestOptions.circleCropTransform())
        })
      }

      vm.output().finish() bindTo { finish() }

      vm.output().showBottomDialog() bindTo {
        it.show(supportFragmentManager, "drop dialog")
      }
    }
  }

  /**
   * Infix shorthand for the base class's observe, so bindings read as stream bindTo handler.
   */
  private infix fun <T> Observable<T>.bindTo(onNext: (T) -> Unit) = observe(onNext)

  // Opens the photo picker once both storage permissions are granted, otherwise asks for them.
  private fun pickProfilePhoto() {
    if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
      viewModel.input().clickUpdatePhoto()
    } else {
      val permissions = arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
      ActivityCompat.requestPermissions(this, permissions, 1)
    }
  }

  /**
   * Only the first result is checked. If it is denied, the toast shows and super.onBackPressed
   * closes the screen, skipping the drop() override below.
   */
  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      viewModel.input().clickUpdatePhoto()
    } else {
      showToast(R.string.permission_error_gallery)
      super.onBackPressed()
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    // The up arrow goes through drop() like the back key. Returning true consumes the item.
    android.R.id.home -> {
      viewModel.input().drop()
      true
    }
    R.id.menu_save -> {
      viewModel.input().saveProfile()
      true
    }
    else -> super.onOptionsItemSelected(item)
  }

  override fun onBackPressed() {
    viewModel.input().drop()
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    menuInflater.inflate(R.menu.menu_edit_user, menu)
    return true
  }

  override fun finish() {
    // Each close, including the one from the finish output, plays the exit transition.
    super.finish()
    overridePendingTransitionExit()
  }

  companion object {
    fun start(activity: Activity) {
      activity.startActivity(Intent(activity, EditUserInfoActivity::class.java))
      (activity as? BaseViewModelActivity<*>)?.overridePendingTransitionEnter()
    }
  }
}
