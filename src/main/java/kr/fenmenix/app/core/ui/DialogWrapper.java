/*
 * Wraps an AlertDialog, forwards isShowing, dismiss and show to it, and recolors its positive and
 * negative buttons each time it is shown.
 */
package kr.fenmenix.app.core.ui;

import android.app.AlertDialog;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.fenmenix.app.di.R;

public final class DialogWrapper {
    private final AlertDialog dialog;

    public DialogWrapper(@NonNull AlertDialog dialog) {
        this.dialog = dialog;
    }

    public final boolean isShowing() {
        return dialog.isShowing();
    }

    public final void dismiss() {
        dialog.dismiss();
    }

    public final void show() {
        // show must run first, because AlertDialog creates its buttons when shown and getButton
        // returns null before that.
        dialog.show();

        // 버튼 색 변경
        @Nullable Button btnPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        @Nullable Button btnNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        btnPositive.setTextColor(dialog.getContext().getColor(R.color.black));
        btnNegative.setTextColor(dialog.getContext().getColor(R.color.warm_grey));
    }
}
