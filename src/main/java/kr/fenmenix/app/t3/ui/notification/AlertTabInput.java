/*
 * View commands for the alert screen: pick the initial tab, then load and page each alert list.
 */
package kr.fenmenix.app.t3.ui.notification;

public interface AlertTabInput {

    void initialTab(boolean saveInbox);

    void bindMyAlert();

    void requestNextMyAlert();

    void bindFollowAlert();

    void requestNextFollowAlert();
}
