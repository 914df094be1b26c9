package kr.fenmenix.app.t3.ui.more.setpush;

import io.reactivex.Observable;

/** 토글 버튼 상태, 데이터 표시. */
public interface ToggleOutput {

    Observable<Boolean> settingEnable();
}
