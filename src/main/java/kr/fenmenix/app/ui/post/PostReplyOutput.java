package kr.fenmenix.app.ui.post;

import e.a.b0;

import java.util.List;

import kr.fenmenix.app.model.Comment;
import kr.fenmenix.app.core.ui.BottomAlertDialog;
import kr.fenmenix.app.core.ui.MessageDialog;

/**
 * Streams the reply screen observes. nextReplyList is kept apart from replyList, so a later page
 * can be appended instead of replacing the list.
 */
public interface PostReplyOutput {

    public b0<List<Comment>> replyList();

    public b0<List<Comment>> nextReplyList();

    public b0<MessageDialog> showAlertDialog();

    public b0<BottomAlertDialog> showMoreMenu();

    public b0<kotlin.h0> goLoginPage();

    public b0<Boolean> enableReplyButton();

    public b0<kotlin.h0> showCommentInputDialog();

    public b0<kotlin.h0> clearReply();

    public b0<kotlin.h0> goBackPage();
}
