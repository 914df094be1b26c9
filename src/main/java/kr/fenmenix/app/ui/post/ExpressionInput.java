/*
 * Declares expression-related inputs: text for prediction and preview, expanding and choosing
 * characters and expression suggestions, paging the character list, dismiss and submit keyed by a
 * uid string, and save and drop.
 */
package kr.fenmenix.app.ui.post;

import kr.fenmenix.app.model.ExpressionSuggestion;
import kr.fenmenix.app.model.Persona;

public interface ExpressionInput {

    public void predict(String text);

    public void bindPreview(String text);

    public void toggleChangeCharacter(boolean isExpand);

    public void selectCharacter(Persona character);

    public void toggleExpressionSuggestion(boolean isExpand);

    public void selectExpression(ExpressionSuggestion expression);

    public void clickDismiss(String uid);

    public void clickSubmit(String uid);

    public void requestNextCharacterList();

    public void save();

    public void drop();
}
