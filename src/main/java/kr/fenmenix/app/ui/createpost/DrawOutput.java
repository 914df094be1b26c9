/*
 * Declares drawing-screen streams. They carry navigation as an Integer pair or an Integer, the Cut
 * list, the next-button enabled state, alert text or a BottomAlertDialog, and a finish signal
 * whose Unit value carries no data.
 */
package kr.fenmenix.app.ui.createpost;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

import kr.fenmenix.app.model.Cut;
import kr.fenmenix.app.core.ui.BottomAlertDialog;

public interface DrawOutput {

  Observable<Pair<Integer, Integer>> goDrawImagePage();

  Observable<Integer> goPublishPage();

  Observable<List<Cut>> cuts();

  Observable<Boolean> enableNextButton();

  Observable<String> showAlertMessage();

  Observable<BottomAlertDialog> showAlertDialog();

  Observable<Unit> finish();
}
