/*
 * Presents a full-width dialog pinned to the bottom of the screen that lists tappable rows, each
 * built from a Triple of icon resource, text resource and click action. newInstance writes an
 * optional title resource under the key "messages" and each Triple under "messages_<index>", and
 * onViewCreated reads every other key back as a row. onCreate sets the style, and onCreateView
 * inflates the frame and makes its cancel button dismiss. onStart sizes and anchors the window,
 * and onStop dismisses the dialog. Subclasses reuse this frame and its ll_messages container.
 */
package kr.fenmenix.app.core.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.R.id as ViewIds
import kr.fenmenix.app.recycler.setOnSingleClickListener

open class BottomAlertDialog : DialogFragment() {
    private lateinit var title: String

    //아이콘 표시 리소스, 텍스트 리소스, 버튼 클릭 리스너
    private lateinit var messages: List<Triple<Int, Int, () -> Unit>>

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog exists by this point, so its window can take the bottom animation style.
        dialog?.window?.attributes?.windowAnimations = R.style.BottomDialogAnimation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullWidthDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_bottom_alert, container, false).also {
            it.findViewById<Button>(ViewIds.btn_dialog_cancel).setOnSingleClickListener { dismiss() }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
        dialog?.setCanceledOnTouchOutside(true)
    }

    //백그라운드로 가면 다이얼로그 닫기
    override fun onStop() {
        // dismissAllowingStateLoss is used because state may already be saved when the host stops,
        // where plain dismiss would throw.
        dismissAllowingStateLoss()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val inflater = LayoutInflater.from(view.context)

        //제목 문자열 리소스는 "messages" 키에 저장됨
        title = arguments?.let { bundle ->
            if (bundle.containsKey("messages")) {
                getString(bundle.getInt("messages"))
            } else ""
        } ?: ""

        // Every key other than "messages" is taken as a row, and rows appear in whatever order
        // keySet yields rather than sorted by index.
        @Suppress("UNCHECKED_CAST") messages = arguments?.keySet()?.filter { it != "messages" }?.map {
            arguments?.getSerializable(it) as Triple<*, *, *>
        } as List<Triple<Int, Int, () -> Unit>>

        //title
        if (title.isNotEmpty()) {
            inflater.inflate(
                R.layout.item_dialog_title_alert,
                view.findViewById<LinearLayout>(ViewIds.ll_messages),
                false
            ).also {
                it.findViewById<TextView>(R.id.tv_dialog_title).also { tv -> tv.text = title }
                view.findViewById<LinearLayout>(ViewIds.ll_messages).addView(it)
            }
        }
        //messages
        messages.forEach { message ->
            inflater.inflate(
                R.layout.item_dialog_bottom_alert,
                view.findViewById<LinearLayout>(ViewIds.ll_messages),
                false
            ).let {
                // An icon resource of -1 means no icon, so the ImageView keeps the visibility set
                // in its layout.
                if (message.first != -1) it.findViewById<ImageView>(R.id.iv_dialog_item_icon).also { iv ->
                    iv.visibility = View.VISIBLE
                    iv.setImageResource(message.first)
                }
                it.findViewById<TextView>(R.id.tv_dialog_item_text).setText(message.second)
                // A row tap runs its action and then closes the dialog.
                it.setOnSingleClickListener {
                    message.third.invoke()
                    dismiss()
                }
                view.findViewById<LinearLayout>(ViewIds.ll_messages).addView(it)
            }
        }
    }

    companion object {
        /**
         * A titleRes of -1 leaves the "messages" key unset, so no title row is added. The title is
         * written inside the loop, so it is stored only when at least one message is passed.
         */
        fun newInstance(titleRes: Int = -1, vararg messages: Triple<Int, Int, () -> Unit>): BottomAlertDialog {
            return BottomAlertDialog().also { fragment ->
                fragment.arguments = Bundle().also {
                    messages.forEachIndexed { index, triple ->
                        if (titleRes != -1) it.putInt("messages", titleRes)
                        // For index 2 this key is "messages_2", which onViewCreated keeps as a row
                        // because it differs from "messages".
                        it.putSerializable("messages${"_$index"}", triple)
                    }
                }
            }
        }

        fun newInstance(vararg messages: Triple<Int, Int, () -> Unit>): BottomAlertDialog {
            return BottomAlertDialog().also { fragment ->
                fragment.arguments = Bundle().also {
                    messages.forEachIndexed { index, triple ->
                        it.putSerializable("messages${"_$index"}", triple)
                    }
                }
            }
        }
    }
}
