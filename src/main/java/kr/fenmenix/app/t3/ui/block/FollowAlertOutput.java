package kr.fenmenix.app.t3.ui.block;

import e.a.b0;

import java.util.List;

import kr.fenmenix.app.model.InboxMessage;

/**
 * Output for follow alerts: a stream of inbox message lists plus a nickname stream.
 */
public interface FollowAlertOutput {

    b0<List<InboxMessage>> followAlerts();

    b0<String> nickname();
}
