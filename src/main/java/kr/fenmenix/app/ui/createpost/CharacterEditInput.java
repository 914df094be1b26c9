/*
 * Declares the calls a character-editing screen makes into its model. It starts from a Post with
 * an Integer and a Boolean, picks a Persona or an ExpressionSuggestion, handles layer clicks and
 * panel toggles, sends text to predict, and saves.
 */
package kr.fenmenix.app.ui.createpost;

import kotlin.Triple;

import kr.fenmenix.app.model.ExpressionSuggestion;
import kr.fenmenix.app.model.Persona;
import kr.fenmenix.app.model.Post;

import org.jetbrains.annotations.NotNull;

public interface CharacterEditInput {

    /**
     * All three values arrive packed as one Triple, so callers must keep the order Post, Integer,
     * Boolean.
     */
    void subscribe(@NotNull Triple<Post, Integer, Boolean> input);

    void selectCharacter(int cutNumber, @NotNull Persona input);

    void selectExpression(@NotNull ExpressionSuggestion input);

    void requestNextCharacterList();

    void clickSetBackground();

    void clickChangeLocation();

    void clickChangeStyle();

    void clickExplanationLayer();

    void clickConversation1Layer();

    void clickConversation2Layer();

    void clickResetLayer();

    void drop();

    void toggleHelpMode(boolean input);

    void toggleExpressionSuggestion(boolean input);

    void toggleChangeCharacter(boolean input);

    void predict(String input);

    void save();
}
