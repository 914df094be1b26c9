/*
 * Declares the reply streams: a first reply list and a next list, a MessageDialog alert, a bottom
 * menu, and the reply button's enabled flag. It also declares Unit events for login, the comment
 * input dialog, clearing the reply and going back.
 */
package kr.fenmenix.app.ui.post;

import io.reactivex.Observable;

import java.util.List;

import kr.fenmenix.app.model.Comment;
import kr.fenmenix.app.core.ui.BottomAlertDialog;
import kr.fenmenix.app.core.ui.MessageDialog;

public interface PostReplyOutput {

    public Observable<List<Comment>> replyList();

    public Observable<List<Comment>> nextReplyList();

    public Observable<MessageDialog> showAlertDialog();

    public Observable<BottomAlertDialog> showMoreMenu();

    public Observable<kotlin.Unit> goLoginPage();

    public Observable<Boolean> enableReplyButton();

    public Observable<kotlin.Unit> showCommentInputDialog();

    public Observable<kotlin.Unit> clearReply();

    public Observable<kotlin.Unit> goBackPage();
}
