package kr.fenmenix.app.ui.createpost;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.view.View;

import e.a.b0;

import java.util.List;

import kotlin.Pair;

import kr.fenmenix.app.model.ExpressionSuggestion;
import kr.fenmenix.app.model.Persona;
import kr.fenmenix.app.core.ui.BottomAlertDialog;

/**
 * State streams for the character edit page: navigation, panel visibility, button enabling, text
 * input and dialogs.
 */
public interface CharacterEditOutput {

    b0<Spanned> cutNumber();

    b0<Pair<Integer, Integer>> goNextCutPage();

    b0<View> cutImageView();

    b0<Integer> goBackPage();

    b0<Boolean> visibleGuideLayout();

    b0<Boolean> visibleCharacterPanel();

    b0<List<Persona>> characterList();

    b0<List<Persona>> nextCharacterList();

    b0<List<ExpressionSuggestion>> expressionList();

    /**
     * Each enable stream drives the enabled state of one button or input.
     */
    b0<Boolean> enableNextButton();

    b0<Boolean> enableChangeCharacter();

    b0<Boolean> enableChangeLocation();

    b0<Boolean> enableChangeStyle();

    b0<Boolean> enableExpressionButton();

    b0<Boolean> enableExplLayerButton();

    b0<Boolean> enableConv1LayerButton();

    b0<Boolean> enableConv2LayerButton();

    b0<Boolean> enableResetLayer();

    b0<Boolean> enableInputText();

    b0<Boolean> visibleUtilButtons();

    b0<Boolean> visibleExpressionSuggestionPanel();

    b0<Boolean> showKeyboard();

    b0<Boolean> showUtilLoadingView();

    /**
     * The Drawable is shown as the thumbnail of the selected character.
     */
    b0<Drawable> characterThumbnail();

    b0<String> nextButtonLabel();

    b0<String> inputText();

    b0<Spannable> inputTextCount();

    b0<BottomAlertDialog> showAlertDialog();

}
