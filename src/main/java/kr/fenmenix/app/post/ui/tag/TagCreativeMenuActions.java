/*
 * Commands from a tag screen that loads posts by type and tag, pages onward and picks a post.
 */
package kr.fenmenix.app.post.ui.tag;

import kr.fenmenix.app.model.Post;
import kr.fenmenix.app.model.PostType;

public interface TagCreativeMenuActions {
    void bindPostList(PostType postType, String tag);
    void requestNextPostList();
    void clickCreativeMenu(Post post);
}
