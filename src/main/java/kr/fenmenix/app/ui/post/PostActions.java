/*
 * Declares the actions on a post: binding it by id; loading, paging and writing comments; voting,
 * sharing, playing and following; and opening the more menu, the user or the comment input.
 * clickMore takes an Activity.
 */
package kr.fenmenix.app.ui.post;

import android.app.Activity;

public interface PostActions {

    // 스트림 등록
    public void subscribePost(int id);

    // 댓글 불러오기
    public void refreshComments();

    // 댓글 작성하기
    public void comment(String text);

    public void inputThumbnailUrl(String url);

    public void clickSubmitComment();

    public void clickPlayPost();

    public void clickPostShare();

    public void clickLikePost();

    public void clickUnlikePost();

    public void clickMore(Activity activity);

    public void clickUser();

    public void clickCommentInput();

    public void clickFollow(boolean isFollowed);

    public void requestNextComments();
}
