/*
 * Shows a banner as a dialog that reuses one inflated layout, taking the image and the link from
 * the banner's first item. The close button, a tap on the image and the never-show button each
 * dismiss the current dialog. The never-show button first stores a reopen time for the banner id
 * through saveBannerReopen. Callers set notShowDay, onLink and onDismissListener before show,
 * because show builds each dialog from the shared builder when it is called.
 */
package kr.fenmenix.app.core.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog

import kotlinx.android.synthetic.main.dialog_popup_banner.view.*

import kr.fenmenix.app.di.R
import kr.fenmenix.app.model.Banner
import kr.fenmenix.app.di.saveBannerReopen
import kr.fenmenix.app.di.setVisible

import java.util.Date
import java.util.concurrent.TimeUnit

class BannerPopup(val context: Context, val banner: Banner) {

    /**
     * Null until show runs, so clicks before then dismiss nothing.
     */
    private var dialog: AlertDialog? = null
    private val view =
        LayoutInflater.from(context).inflate(R.layout.dialog_popup_banner, null)
    private val imageView =
        view.iv_popup
    private val loadingView =
        view.pb_loading
    private val neverShowAgainButton =
        view.btn_never_show_again
    private val closeButton =
        view.btn_close
    private val builder: AlertDialog.Builder =
        AlertDialog.Builder(context).setView(view)

    /**
     * Only item 0 is read, and it feeds both the image and the link.
     */
    private val bannerItem = banner.getItem(0)

    init {
        closeButton.setOnClickListener {
            dialog?.dismiss()
        }
        // The label is picked here and again whenever notShowDay is set. The saved time reads
        // notShowDay at click time.
        setupNeverShowButton {
            // With notShowDay 3 the stored value is now plus 259200000 ms; with zero or a negative
            // value it is -1.
            builder.context.saveBannerReopen(
                banner.id.toString(),
                if (notShowDay > 0) {
                    Date().time+TimeUnit.DAYS.toMillis(
                        notShowDay.toLong()
                    )
                } else {
                    -1L
                }
            )
        }
        // The spinner is hidden only from the lambda passed to setImageUrl.
        imageView.setImageUrl(banner.getImageSrc(bannerItem)) {
            loadingView.setVisible(false)
        }
    }

    /**
     * Declared after init, so init runs before this -1 is assigned. Setting it relabels the button.
     */
    var notShowDay: Int = -1
        set(value) {
            field = value
            neverShowAgainButton.text = if (value > 0) {
                context.getString(R.string.popup_button_not_show_during_days, value)
            } else {
                context.getString(R.string.popup_button_never_show_again)
            }
        }

    private fun setupNeverShowButton(onReopen: (() -> Unit)?) {
        neverShowAgainButton.apply {
            // During init the backing field still holds 0, so this branch picks the
            // never-show-again label.
            text = if (notShowDay > 0) {
                this@BannerPopup.context.getString(
                    R.string.popup_button_not_show_during_days,
                    notShowDay
                )
            } else {
                this@BannerPopup.context.getString(R.string.popup_button_never_show_again)
            }
            setOnClickListener {
                // The reopen time is stored before the dialog is dismissed.
                onReopen?.invoke()

                dialog?.dismiss()
            }
        }
    }

    /**
     * The listener is set on the builder, so only dialogs created by a later show call get it.
     */
    fun onDismissListener(func: () -> Unit) =
        builder.setOnDismissListener {
            func()
        }

    fun onLink(listener: ((String) -> Unit)? = null) {
        imageView.setOnClickListener {
            // With a null link the listener is skipped, but the dialog is still dismissed.
            banner.getLink(bannerItem)?.let {
                listener?.invoke(it)
            }
            dialog?.dismiss()
        }
    }

    fun show() {
        // Every call builds a new dialog, and the buttons dismiss the most recent one. The view
        // is taken out of the previous dialog first.
        (view.parent as? ViewGroup)?.removeView(view)
        // Cancelable lets the back key close the dialog as well as the buttons.
        dialog = builder.setCancelable(true).create()
        dialog?.run {
            setCanceledOnTouchOutside(true)
            // Replaces the default window background with a transparent one, so only the inflated
            // layout is drawn.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }
    }
}
