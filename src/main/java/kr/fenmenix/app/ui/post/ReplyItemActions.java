/*
 * Declares actions on one reply item; unlike CommentItemActions, it binds only by comment id and
 * has no reply clicks.
 */
package kr.fenmenix.app.ui.post;

import android.content.Context;

public interface ReplyItemActions {

    public void clickLikeComment();

    public void clickMore(Context context);

    public void subscribeComment(int commentId);

    public void clickUnlikeComment();

    public void clickUser();

    public void clickItem();
}
