package kr.fenmenix.app.ui.userinfo;

import kr.fenmenix.app.model.User2;

/**
 * Inputs of one user row: a user given whole or by id, and the follow button.
 */
public interface UserInfoInput2 {
    void clickFollow(boolean follow);

    void fetchAndSubscribeUser(int userId);

    void subscribeUser(User2 user);
}
