/*
 * Declares the output streams of the expression screen. Most are Boolean flags that enable or show
 * individual buttons, panels and layouts. The rest carry content (the cut image as a View, input
 * and preview text, character and expression suggestion lists, a character thumbnail Drawable),
 * dialogs, and navigation events. cancel and submit each carry a pair of strings, goBackPage
 * carries an Integer and goNextCutPage carries a pair of integers.
 */
package kr.fenmenix.app.ui.post;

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

public interface ExpressionOutput {

    /**
     * The cut image arrives as a whole View rather than as a URL.
     */
    public Observable<View> cutImageView();

    public Observable<String> inputText();

    public Observable<List<Persona>> characterList();

    public Observable<List<Persona>> nextCharacterList();

    public Observable<List<ExpressionSuggestion>> expressionList();

    public Observable<BottomAlertDialog> showAlertDialog();

    public Observable<Pair<String, String>> cancel();

    public Observable<Pair<String, String>> submit();

    public Observable<Boolean> enableInputText();

    public Observable<Boolean> enableExpressionButton();

    public Observable<Boolean> visibleExpressionSuggestionPanel();

    public Observable<Boolean> visibleExpressionSuggestionButton();

    public Observable<Boolean> visibleCharacterPanel();

    public Observable<Boolean> visibleCharacterButton();

    public Observable<Drawable> characterThumbnail();

    public Observable<Boolean> showKeyboard();

    public Observable<Boolean> showUtilLoadingView();

    public Observable<String> previewText();

    public Observable<Integer> goBackPage();

    public Observable<Pair<Integer, Integer>> goNextCutPage();

    public Observable<Boolean> enableChangeLocation();

    public Observable<Boolean> enableChangeStyle();

    public Observable<Boolean> enableChangeCharacter();

    public Observable<Boolean> enableResetLayer();

    public Observable<Boolean> enableConv1LayerButton();

    public Observable<Boolean> enableConv2LayerButton();

    public Observable<Boolean> enableExplLayerButton();

    public Observable<Boolean> enableNextButton();

    public Observable<Boolean> visibleGuideLayout();

    /**
     * Styled text (Spannable, Spanned) is delivered ready to set, rather than as plain strings.
     */
    public Observable<Spannable> inputTextCount();

    public Observable<Spanned> cutNumber();
}
