/*
 * Contract for a home screen view that binds inbox messages and blocks and handles inbox and
 * banner actions.
 */
package kr.fenmenix.app.t3.ui.home;

public interface HomeView {
    void bindInboxMessages();

    void bindBlocks();

    void clickInbox();

    void subscribeBanner();
}
