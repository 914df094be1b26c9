/*
 * Declares reply actions; subscribeReply binds a reply id together with an int position.
 */
package kr.fenmenix.app.ui.post;

public interface PostReplyActions {

    public void reply(String text);

    public void inputThumbnailUrl(String url);

    public void clickSubmitReply();

    public void requestNextReplies();

    public void clickReplyInput();

    public void subscribeReply(int replyId, int position);
}
