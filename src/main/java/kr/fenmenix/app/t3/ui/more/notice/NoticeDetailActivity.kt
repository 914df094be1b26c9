/*
 * Shows one notice as a title, a date and an HTML description. The notice normally arrives as the
 * "notice" Parcelable extra set by start. Otherwise getNotice builds an empty notice from a
 * "notice_id" int extra, so with no extras at all it becomes Notice.empty(-1). onBind registers
 * observers on the view model's title, date and description outputs, then passes the notice to
 * bindView.
 */
package kr.fenmenix.app.t3.ui.more.notice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import android.widget.TextView
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.R.id as ViewIds
import kr.fenmenix.app.model.Notice
import kr.fenmenix.app.di.get
import kr.fenmenix.app.core.ui.BaseViewModelActivity
import org.koin.core.get

/**
 * 공지사항 상세 액티비티.
 *
 */
class NoticeDetailActivity : BaseViewModelActivity<NoticeDetailViewModel>() {
  override fun onCreate(savedInstanceState: Bundle?) {
    viewModel = get()
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_notice_detail)

    supportActionBar?.run {
      setDisplayHomeAsUpEnabled(true)
      setTitle(R.string.more_notices)
    }
  }

  override fun onBind() {
    viewModel.output().run {
      // Method references hand each emitted value straight to the view's setText.
      observe(title(), findViewById<TextView>(ViewIds.tv_notice_title)::setText)
      observe(date(), findViewById<TextView>(ViewIds.tv_notice_date)::setText)
      observe(description()) {
        // A background color of 0 is fully transparent, so whatever lies behind the WebView shows
        // through.
        findViewById<WebView>(ViewIds.wv_notice_desc).setBackgroundColor(0)
        // With a null base URL the content loads as about:blank, so relative links in the
        // description have nothing to resolve against.
        findViewById<WebView>(ViewIds.wv_notice_desc).loadDataWithBaseURL(null, it, "text/html", Charsets.UTF_8.name(), null)
      }
    }

    viewModel.input().bindView(getNotice())
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    android.R.id.home -> {
      finish()
      true
    }
    else -> super.onOptionsItemSelected(item)
  }

  override fun finish() {
    super.finish()
    overridePendingTransitionExit()
  }

  // Falls back to an empty notice carrying only the id when no parcel was passed.
  private fun getNotice(): Notice = intent.getParcelableExtra<Notice>("notice")
      ?: Notice.empty(intent.extras?.get<Int>("notice_id", -1) ?: -1)

  companion object {
    fun start(activity: Activity, notice: Notice) {
      val intent = Intent(activity, NoticeDetailActivity::class.java)
      intent.putExtra("notice", notice)

      activity.startActivity(intent)

      if (activity is BaseViewModelActivity<*>) {
        activity.overridePendingTransitionEnter()
      }
    }
  }
}
