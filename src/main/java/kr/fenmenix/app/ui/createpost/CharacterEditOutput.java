/*
 * Declares the streams a character-editing screen observes, each an RxJava Observable. They carry
 * Spanned and Spannable text, Boolean flags for visibility and enabled state of panels, buttons
 * and the keyboard, and lists of Persona and ExpressionSuggestion. They also carry a Drawable
 * thumbnail, label and input strings, navigation events and BottomAlertDialog instances to show.
 */
package kr.fenmenix.app.ui.createpost;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.view.View;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Pair;

import kr.fenmenix.app.model.ExpressionSuggestion;
import kr.fenmenix.app.model.Persona;
import kr.fenmenix.app.core.ui.BottomAlertDialog;

public interface CharacterEditOutput {

    Observable<Spanned> cutNumber();

    /**
     * The Pair holds two Integers, so subscribers need both values to act on one event.
     */
    Observable<Pair<Integer, Integer>> goNextCutPage();

    /**
     * Emits an Android View instance rather than plain data.
     */
    Observable<View> cutImageView();

    Observable<Integer> goBackPage();

    Observable<Boolean> visibleGuideLayout();

    Observable<Boolean> visibleCharacterPanel();

    Observable<List<Persona>> characterList();

    /**
     * Carries Persona lists apart from characterList, so a subscriber can handle the two list
     * streams differently.
     */
    Observable<List<Persona>> nextCharacterList();

    Observable<List<ExpressionSuggestion>> expressionList();

    Observable<Boolean> enableNextButton();

    Observable<Boolean> enableChangeCharacter();

    Observable<Boolean> enableChangeLocation();

    Observable<Boolean> enableChangeStyle();

    Observable<Boolean> enableExpressionButton();

    Observable<Boolean> enableExplLayerButton();

    Observable<Boolean> enableConv1LayerButton();

    Observable<Boolean> enableConv2LayerButton();

    Observable<Boolean> enableResetLayer();

    Observable<Boolean> enableInputText();

    Observable<Boolean> visibleUtilButtons();

    Observable<Boolean> visibleExpressionSuggestionPanel();

    Observable<Boolean> showKeyboard();

    Observable<Boolean> showUtilLoadingView();

    Observable<Drawable> characterThumbnail();

    Observable<String> nextButtonLabel();

    Observable<String> inputText();

    Observable<Spannable> inputTextCount();

    Observable<BottomAlertDialog> showAlertDialog();

}
