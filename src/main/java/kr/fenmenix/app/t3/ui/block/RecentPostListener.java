/*
 * Contract with two hooks: bind recent posts, and load more by flag.
 */
package kr.fenmenix.app.t3.ui.block;

public interface RecentPostListener {

    void bindRecentPost();

    void moreRecentPost(boolean goMore);
}
