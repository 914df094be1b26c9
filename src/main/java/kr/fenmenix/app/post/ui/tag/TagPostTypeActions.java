/*
 * Commands that bind a tag's posts, page onward, open the creative menu and choose a post type.
 */
package kr.fenmenix.app.post.ui.tag;

import kr.fenmenix.app.model.PostType;

public interface TagPostTypeActions {
    void bindPostList(String tag);
    void requestNextPostList();
    void clickCreativeMenu();
    void postType(PostType postType);
}
