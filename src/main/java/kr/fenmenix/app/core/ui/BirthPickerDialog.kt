/*
 * Shows a year picker inside the bottom dialog's message area and hands the chosen year to a
 * caller-supplied callback. newInstance stores the starting year and a pair of callbacks in the
 * arguments, and onCreate reads them back. onViewCreated inflates the picker layout, hides the
 * base cancel button and wires OK, while setupPicker sets the year range and starting value.
 * Pressing OK reports the picker's value and dismisses, and every dismissal then runs the cancel
 * callback through onDismiss.
 */
package kr.fenmenix.app.core.ui

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.orhanobut.logger.Logger
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.R.id as ViewIds
import kr.fenmenix.app.di.setVisible
import kr.fenmenix.app.recycler.setOnSingleClickListener
import java.util.Calendar

class BirthPickerDialog : BottomAlertDialog() {

    private lateinit var pickerView: NumberPicker
    private lateinit var okButton: Button
    private var initialValue: Int = 0
    private lateinit var okListener: (Int) -> Unit
    private lateinit var cancelListener: () -> Unit

    //NumberPicker의 선택 구분선 색을 리플렉션으로 변경
    private fun setDividerColor(picker: NumberPicker, color: Int) {
        // Looks up the private divider field by name; if no such field exists nothing happens, and
        // a failed write is only logged.
        NumberPicker::class.java.declaredFields.firstOrNull { it.name == "mSelectionDivider" }?.also { field ->
            field.isAccessible = true
            try {
                field.set(picker, ColorDrawable(color))
            } catch (ex: Exception) {
                Logger.e("Failed change color of number picker", ex)
            }
        }
    }

    private fun setupPicker() {
        val nowYear = Calendar.getInstance().get(Calendar.YEAR)
        val defaultYear = nowYear - 26
        val maxYear = nowYear + 0
        // The range covers 81 years, from 80 years before the current year up to the current year,
        // and the default sits 26 years back.
        val minYear = nowYear - 80

        pickerView.apply {
            minValue = minYear
            maxValue = maxYear
            descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            // Scrolling stops at minYear and maxYear instead of looping around.
            setWrapSelectorWheel(false)
            (if (initialValue != 0) initialValue else defaultYear).also { value = it }
            setShowDividers(NumberPicker.SHOW_DIVIDER_NONE)
            setDividerColor(pickerView, this@BirthPickerDialog.resources.getColor(R.color.blue_purple, null))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.initialValue = arguments?.getInt("extra_value", 0) ?: 0
        @Suppress("UNCHECKED_CAST") val listeners = arguments?.getSerializable("extra_listeners")
            as? Pair<(Int) -> Unit, () -> Unit>
        // A missing or mismatched listener pair falls back to no-op lambdas, so the later invoke
        // calls never reach an uninitialized property.
        this.okListener = listeners?.first ?: {}
        this.cancelListener = listeners?.second ?: {}
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal: an outside touch, the base onStop, and also right after OK, so
        // in that case the cancel callback follows the OK callback.
        cancelListener.invoke()
    }

    /**
     * super is not called, so the base class's title and message rows are not built here; only the
     * picker layout is added to ll_messages.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = layoutInflater.inflate(
            R.layout.view_dialog_birth_input,
            view.findViewById<LinearLayout>(ViewIds.ll_messages),
            false
        )
        pickerView = context.findViewById(ViewIds.np_birth)
        okButton = context.findViewById(ViewIds.btn_dialog_ok)
        view.findViewById<LinearLayout>(ViewIds.ll_messages).addView(context)

        view.findViewById<Button>(ViewIds.btn_dialog_cancel).setVisible(false)

        setupPicker()

        okButton.setOnSingleClickListener {
            okListener.invoke(pickerView.value)
            dismiss()
        }
    }

    companion object {
        fun newInstance(
            value: Int = 0,
            okButtonListener: (Int) -> Unit,
            cancelButtonListener: () -> Unit
        ): BirthPickerDialog {
            val fragment = BirthPickerDialog()

            fragment.arguments = Bundle().also {
                it.putInt("extra_value", value)
                it.putSerializable("extra_listeners", okButtonListener to cancelButtonListener)
            }
            return fragment
        }
    }
}
