/*
 * Declares the events that the account screen sends into its presenter.
 */
package kr.fenmenix.app.t3.ui.more.account;

public interface AccountInputPort {
    void bindData();

    void clickSignOut();

    void clickDeleteUser();

    void clickBirthAndGender();
}
