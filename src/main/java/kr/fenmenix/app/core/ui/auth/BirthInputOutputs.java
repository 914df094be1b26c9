/*
 * Output streams a birth-input screen exposes: two navigation events, a picker dialog, a year
 * string and the confirm-button state.
 */
package kr.fenmenix.app.core.ui.auth;

import io.reactivex.Observable;

import kotlin.Unit;

import kr.fenmenix.app.core.ui.BirthPickerDialog;

public interface BirthInputOutputs {

    Observable<Unit> goHomeActivity();

    Observable<Unit> goBackPage();

    Observable<BirthPickerDialog> showBirthInputDialog();

    Observable<String> birthYear();

    Observable<Boolean> enableConfirmButton();
}
