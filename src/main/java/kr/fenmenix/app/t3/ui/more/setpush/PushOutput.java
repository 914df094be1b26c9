/*
 * Exposes the stream of setting lists that PushSettingViewModel emits.
 */
package kr.fenmenix.app.t3.ui.more.setpush;

import io.reactivex.Observable;

import java.util.List;

import kr.fenmenix.app.model.InboxSetting;

/** 설정 리스트 표시. */
public interface PushOutput {
    Observable<List<InboxSetting>> settingList();
}
