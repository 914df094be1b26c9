package kr.fenmenix.app.t3.ui.more.storage;

import android.app.AlertDialog;

import e.a.b0;

import kotlin.Unit;

/**
 * Streams the screen observes: close requests and dialogs to show.
 */
public interface StorageOutput {
    b0<Unit> finish();
    b0<AlertDialog> showAlertDialog();
}
