/*
 * Declares binding to a stream by integer id; CutViewModel implements it.
 */
package kr.fenmenix.app.ui.post;

public interface PostIdInput {

    // 스트림 등록
    public void subscribe(int id);
}
