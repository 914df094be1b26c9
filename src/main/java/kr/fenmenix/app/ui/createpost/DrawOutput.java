package kr.fenmenix.app.ui.createpost;

import e.a.b0;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

import kr.fenmenix.app.model.Cut;
import kr.fenmenix.app.core.ui.BottomAlertDialog;

/**
 * Streams for the drawing page: navigation, the cut list, the next button, alerts and closing.
 */
public interface DrawOutput {

  b0<Pair<Integer, Integer>> goDrawImagePage();

  b0<Integer> goPublishPage();

  b0<List<Cut>> cuts();

  b0<Boolean> enableNextButton();

  b0<String> showAlertMessage();

  b0<BottomAlertDialog> showAlertDialog();

  b0<Unit> finish();
}
