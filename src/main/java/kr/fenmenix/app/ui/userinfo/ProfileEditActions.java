/*
 * Input calls for profile editing: a photo click and photo source, nickname and bio text, then
 * save, drop and subscribe.
 */
package kr.fenmenix.app.ui.userinfo;

import org.jetbrains.annotations.NotNull;

public interface ProfileEditActions {
    void clickUpdatePhoto();

    void inputPhoto(@NotNull String photoSrc);

    void inputNickname(@NotNull String nickName);

    void inputBio(@NotNull String bio);

    void saveProfile();

    void drop();

    void subscribeUser();
}
