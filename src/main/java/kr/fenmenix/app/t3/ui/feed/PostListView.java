/*
 * Declares two no-argument void calls, bindPostList and requestNextPostList.
 */
package kr.fenmenix.app.t3.ui.feed;

public interface PostListView {
    void bindPostList();

    void requestNextPostList();
}
