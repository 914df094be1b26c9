/*
 * A single view command that starts loading the notification list.
 */
package kr.fenmenix.app.t3.ui.notification;

public interface NotificationListInput {

    void bindView();

}
