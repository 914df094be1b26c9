/*
 * Feeds one list item its post and its click events.
 */
package kr.fenmenix.app.post.ui.tag;

import kr.fenmenix.app.model.Post;

public interface TagItemInput {
    void subscribePost(Post post);
    void clickItem();
}
