/*
 * Input calls for a follow screen: an initial tab triple, a follow status, and requests for
 * further follower or following lists.
 */
package kr.fenmenix.app.ui.userinfo;

import kotlin.Triple;

import org.jetbrains.annotations.NotNull;

public interface FollowActions {
    void initialTab(@NotNull Triple<Integer, Integer, Boolean> tabInfo);

    void bindFollowStatus(int followStatus);

    void requestNextFollowers();

    void requestNextFollowings();
}
