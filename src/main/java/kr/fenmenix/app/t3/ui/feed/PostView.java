/*
 * Declares three void calls, taking a position, a duration and a text parameter.
 */
package kr.fenmenix.app.t3.ui.feed;

public interface PostView {
    void bindPost(int position);

    void sendFeedExposed(int duration);

    void bindText(String param);
}
