/*
 * Shows a bundled HTML page in a WebView, reached through an intent whose data URI ends in "oos".
 * onCreate turns that last path segment into HTML text read from a raw resource. It then attaches
 * a WebViewClient that copies the loaded page's title into the activity title and logs load
 * errors, and hands the text to the WebView. The companion start builds the matching URI and plays
 * the enter transition, while finish plays the exit transition.
 */
package kr.fenmenix.app.t3.ui.more.html

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import java.io.IOException
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.R.id as ViewIds
import kr.fenmenix.app.core.ui.BaseActivity
import kr.fenmenix.app.core.ui.BaseViewModelActivity

/**
 * HTML 뷰어 액티비티.
 *
 */
class HtmlViewerActivity : BaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_html_viewer)

    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    // Only the bundled "oos" page is resolved; it is read from the raw resources as HTML.
    val url = when (intent.data?.lastPathSegment) {
      "oos" -> {
        // If opening or reading the resource throws IOException, url becomes null and the WebView
        // stays blank.
        try {
          val raw = resources.openRawResource(R.raw.oos)
          // The buffer is sized from available() and filled by a single read call, then decoded
          // into a String.
          val buffer = ByteArray(raw.available())
          raw.read(buffer)
          val html = String(buffer)
          raw.close()
          html
        } catch (e: IOException) {
          null
        }
      }
      else -> null
    }

    // The client is installed before any load call, so the first page load already reports its
    // title and errors through it.
    findViewById<WebView>(ViewIds.wv_main).webViewClient = object : WebViewClient() {
      override fun onPageFinished(view: WebView, url: String?) {
        title = view.title
      }

      override fun onReceivedError(view: WebView?, request: WebResourceRequest?, e: WebResourceError?) {
        super.onReceivedError(view, request, e)
        com.orhanobut.logger.Logger.d(e)
      }
    }

    // Reached with null when the segment is not "oos" or the read failed, so nothing is loaded.
    if (url == null) return
    // The segment is checked again because for "oos" url holds markup rather than an address,
    // which loadData accepts and loadUrl would not.
    if (intent.data?.lastPathSegment == "oos") {
      findViewById<WebView>(ViewIds.wv_main).loadData(url, "text/html", "utf-8")
    } else {
      findViewById<WebView>(ViewIds.wv_main).loadUrl(url)
    }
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

  companion object {
    fun start(activity: Activity) {
      activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("t3://html/oos"), activity, HtmlViewerActivity::class.java))

      if (activity is BaseViewModelActivity<*>) {
        activity.overridePendingTransitionEnter()
      }
    }
  }
}
