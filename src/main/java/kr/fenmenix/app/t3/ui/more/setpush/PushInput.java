package kr.fenmenix.app.t3.ui.more.setpush;

/** 푸시 설정 화면 입력. */
public interface PushInput {
    /** 데이터 표시. */
    void bindData();
}
