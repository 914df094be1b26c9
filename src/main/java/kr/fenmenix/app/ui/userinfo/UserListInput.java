/*
 * Feeds a user list row its user id and click events.
 */
package kr.fenmenix.app.ui.userinfo;

public interface UserListInput {
    void subscribe(int userId);
    void clickItem();
}
