/*
 * Declares the user actions on one comment item. The item can be bound in two ways: by comment id
 * through subscribeCommentById, or by a Comment object through subscribeComment.
 */
package kr.fenmenix.app.ui.post;

import android.content.Context;

import kr.fenmenix.app.model.Comment;

public interface CommentItemActions {

    public void clickReplyForInput();

    public void clickReplyForDetail();

    public void clickLikeComment();

    public void clickMore(Context context);

    public void subscribeCommentById(int commentId);

    public void subscribeComment(Comment comment);

    public void clickUnlikeComment();

    public void clickUser();

    public void clickItem();
}
