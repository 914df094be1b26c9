/*
 * Callbacks for user, post and follow taps, and two subscriptions keyed by an int id.
 */
package kr.fenmenix.app.t3.ui.block;

public interface FollowActions {
    void clickUser();
    void clickPost();
    void clickFollow(boolean notify);
    void subscribeUser(int userId);
    void subscribePost(int userId);
}
