/*
 * Commands a user profile screen sends: bind a user's info and post lists by id, refresh, page,
 * open follow lists and toggle follow.
 */
package kr.fenmenix.app.ui.userinfo;

public interface UserInfoInput {
    void bindUserInfo(int userId);
    void bindUserPostList(int userId);
    void bindUserVotedPostList(int userId);
    void refreshUserPostList();
    void refreshUserVotedPostList();
    void requestNextPostList();
    void clickFollowing();
    void clickFollower();
    void clickFollow(boolean isFollow);
}
