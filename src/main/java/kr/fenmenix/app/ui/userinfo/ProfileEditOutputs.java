/*
 * Declares the Observables a profile-edit screen reads: photo, nickname and bio strings, a Unit
 * signal called finish, and BottomAlertDialog instances to show.
 */
package kr.fenmenix.app.ui.userinfo;

import io.reactivex.Observable;

import kotlin.Unit;

import kr.fenmenix.app.core.ui.BottomAlertDialog;

import org.jetbrains.annotations.NotNull;

public interface ProfileEditOutputs {
    @NotNull
    Observable<String> profilePhoto();

    @NotNull
    Observable<String> nickname();

    @NotNull
    Observable<String> bio();

    @NotNull
    Observable<Unit> finish();

    @NotNull
    Observable<BottomAlertDialog> showBottomDialog();
}
