/*
 * Shows an alert with a title, an HTML-styled message, an OK button and an optional cancel button.
 * newInstance turns the SpannableString into HTML so the styling fits in the arguments Bundle, and
 * onCreate parses it back into a SpannableString. The listener Pair carries whether to show cancel
 * and the OK action. Touching outside does not close the dialog, and it is dismissed whenever the
 * host stops.
 */
package kr.fenmenix.app.core.ui

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import com.orhanobut.logger.Logger
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.R.id as ViewIds
import kr.fenmenix.app.di.setVisible
import kr.fenmenix.app.recycler.setOnSingleClickListener

class MessageDialog : DialogFragment() {

    private lateinit var title: String
    private lateinit var message: SpannableString
    private lateinit var okListener: () -> Unit
    private var showCancelButton: Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            this.title = it.getString("title", "")
            val message = it.getString("message", "")
            Logger.v("message: $message")
            // FROM_HTML_MODE_LEGACY needs API 24, so older devices use the single-argument
            // overload.
            this.message = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                SpannableString(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY))
            } else {
                SpannableString(Html.fromHtml(message))
            }
            // The listener entry must be a Pair of a Boolean and a lambda. newInstance always
            // stores one, and any other shape makes these casts throw.
            val listener = it.getSerializable("listener") as Pair<*, *>
            this.showCancelButton = listener.first as Boolean
            this.okListener = listener.second as () -> Unit
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Only outside touches are blocked here; the back key can still cancel the dialog.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_basic_alert, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    //백그라운드로 가면 다이얼로그 닫기
    override fun onStop() {
        dismissAllowingStateLoss()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(ViewIds.tv_dialog_title).text = title
        // trim drops leading and trailing whitespace, such as the line breaks the HTML round trip
        // can add around paragraphs.
        view.findViewById<TextView>(ViewIds.tv_dialog_message).text = message.trim()

        // Cancel only dismisses the dialog, and no callback runs for it.
        view.findViewById<Button>(ViewIds.btn_dialog_cancel).setVisible(showCancelButton)
        view.findViewById<Button>(ViewIds.btn_dialog_cancel).setOnSingleClickListener {
            dismiss()
        }
        view.findViewById<Button>(ViewIds.btn_dialog_ok).setOnSingleClickListener {
            okListener.invoke()
            dismiss()
        }
    }

    companion object {
        fun newInstance(
            title: String,
            message: SpannableString,
            listener: Pair<Boolean, () -> Unit>
        ): MessageDialog {
            val fragment = MessageDialog()

            fragment.arguments = Bundle().also {
                it.putString("title", title)
                // The message is stored as HTML text and rebuilt in onCreate, since the Bundle
                // holds it as a string.
                it.putString("message", HtmlCompat.toHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY))
                it.putSerializable("listener", listener)
            }

            return fragment
        }
    }
}
