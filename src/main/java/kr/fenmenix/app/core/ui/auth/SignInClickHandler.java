/*
 * Callbacks for a close action and four sign-in provider buttons.
 */
package kr.fenmenix.app.core.ui.auth;

public interface SignInClickHandler {

    void clickClose();

    void clickSignInKakao();

    void clickSignInGooglePlus();

    void clickSignInFacebook();

    void clickSignInNaver();
}
