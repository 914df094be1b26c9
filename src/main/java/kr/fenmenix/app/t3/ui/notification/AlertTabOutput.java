/*
 * Streams the alert screen observes: first and further pages of each alert list, which tab index
 * to show, and whether each list is empty.
 */
package kr.fenmenix.app.t3.ui.notification;

import io.reactivex.Observable;

import java.util.List;

import kr.fenmenix.app.model.InboxMessage;

public interface AlertTabOutput {

    Observable<List<InboxMessage>> followAlerts();

    Observable<List<InboxMessage>> nextFollowAlerts();

    Observable<List<InboxMessage>> myAlerts();

    Observable<List<InboxMessage>> nextMyAlerts();

    Observable<Integer> showTabPage();

    Observable<Boolean> showMyAlertEmptyView();

    Observable<Boolean> showFollowAlertEmptyView();

}
