package kr.fenmenix.app.ui.post;

import android.graphics.drawable.Drawable;
import android.view.View;

import e.a.b0;

import java.util.List;

import kotlin.p;

import kr.fenmenix.app.model.ExpressionSuggestion;
import kr.fenmenix.app.model.Persona;
import kr.fenmenix.app.core.ui.BottomAlertDialog;

/**
 * State streams for the expression editor. Each visible and enable stream emits its own Boolean,
 * so every panel and button is switched on its own rather than from one shared state object.
 */
public interface ExpressionOutput {

    public b0<View> cutImageView();

    public b0<String> inputText();

    public b0<List<Persona>> characterList();

    /**
     * Answers ExpressionInput.requestNextCharacterList. It is kept apart from characterList so a
     * view can append a page.
     */
    public b0<List<Persona>> nextCharacterList();

    public b0<List<ExpressionSuggestion>> expressionList();

    public b0<BottomAlertDialog> showAlertDialog();

    public b0<p<String, String>> cancel();

    public b0<p<String, String>> submit();

    public b0<Boolean> enableInputText();

    public b0<Boolean> enableExpressionButton();

    public b0<Boolean> visibleExpressionSuggestionPanel();

    public b0<Boolean> visibleExpressionSuggestionButton();

    public b0<Boolean> visibleCharacterPanel();

    public b0<Boolean> visibleCharacterButton();

    public b0<Drawable> characterThumbnail();

    public b0<Boolean> showKeyboard();

    public b0<Boolean> showUtilLoadingView();

    public b0<String> previewText();
}
