/*
 * Commands a tag post list accepts: binding by recent or ranking order, reordering, refreshing,
 * paging and opening the creative menu.
 */
package kr.fenmenix.app.post.ui.tag;

public interface TagPostListActions {
    void bindPostListByRecent(String tag);
    void bindPostListByRanking(String tag);
    void clickOrderBy();
    void refreshPostList();
    void requestNextPostList();
    void clickCreativeMenu();
}
