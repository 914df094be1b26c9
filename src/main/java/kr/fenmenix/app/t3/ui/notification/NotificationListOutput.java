/*
 * The stream the view observes for each loaded list of notifications.
 */
package kr.fenmenix.app.t3.ui.notification;

import io.reactivex.Observable;

import java.util.List;

import kr.fenmenix.app.model.Notification;

public interface NotificationListOutput {

    Observable<List<Notification>> itemList();

}
