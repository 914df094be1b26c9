/*
 * Single input: the setting whose enable toggle the user clicked.
 */
package kr.fenmenix.app.t3.ui.more.setpush;

import kr.fenmenix.app.model.InboxSetting;

/** 토글 버튼 핸들링. */
public interface ToggleInput {
    void clickSettingEnable(InboxSetting param);
}
