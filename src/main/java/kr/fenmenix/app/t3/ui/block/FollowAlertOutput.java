/*
 * Exposes two reactive streams: inbox-message lists for follow alerts, and nickname strings.
 */
package kr.fenmenix.app.t3.ui.block;

import io.reactivex.Observable;

import java.util.List;

import kr.fenmenix.app.model.InboxMessage;

public interface FollowAlertOutput {

    Observable<List<InboxMessage>> followAlerts();

    Observable<String> nickname();
}
