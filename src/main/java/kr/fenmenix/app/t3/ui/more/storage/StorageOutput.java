/*
 * Streams a storage screen observes: a Unit finish signal and dialogs to show.
 */
package kr.fenmenix.app.t3.ui.more.storage;

import android.app.AlertDialog;

import io.reactivex.Observable;

import kotlin.Unit;

public interface StorageOutput {
    Observable<Unit> finish();
    Observable<AlertDialog> showAlertDialog();
}
