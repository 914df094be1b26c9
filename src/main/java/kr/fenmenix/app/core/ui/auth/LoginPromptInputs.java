package kr.fenmenix.app.core.ui.auth;

/**
 * Clicks of the login prompt.
 */
public interface LoginPromptInputs {
    void clickGoToLoginPage();

    void clickDoNotLogin();
}
