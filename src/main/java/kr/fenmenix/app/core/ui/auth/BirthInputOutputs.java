package kr.fenmenix.app.core.ui.auth;

import e.a.b0;

import kotlin.h0;

import kr.fenmenix.app.core.ui.BirthPickerDialog;

/**
 * Streams for the birth input screen: navigation, picker dialog, year and confirm state.
 */
public interface BirthInputOutputs {

    b0<h0> goHomeActivity();

    b0<h0> goBackPage();

    b0<BirthPickerDialog> showBirthInputDialog();

    b0<String> birthYear();

    b0<Boolean> enableConfirmButton();
}
