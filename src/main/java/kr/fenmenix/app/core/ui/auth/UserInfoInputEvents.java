/*
 * Input events of a user-info screen: bind with birthday and provider, sex, birth input, confirms
 * and back.
 */
package kr.fenmenix.app.core.ui.auth;

import kr.fenmenix.app.model.User2;

public interface UserInfoInputEvents {

    void bindView(String birthDay, int provider);

    void clickUserSex(User2.Sex sex);

    void clickInputBirth();

    void clickConfirm();

    void clickConfirmInManagerAccount();

    void clickBack();
}
