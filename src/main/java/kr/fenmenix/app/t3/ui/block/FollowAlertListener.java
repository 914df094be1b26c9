/*
 * Callback contract with one no-argument hook for binding follow alerts.
 */
package kr.fenmenix.app.t3.ui.block;

public interface FollowAlertListener {

    void bindFollowAlert();
}
