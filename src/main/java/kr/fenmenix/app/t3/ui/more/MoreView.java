/*
 * Declares a no-argument bind call and two calls that each push a string.
 */
package kr.fenmenix.app.t3.ui.more;

public interface MoreView {

    void bindView();

    void pushFirstInput(String string);

    void pushSecondInput(String string);
}
