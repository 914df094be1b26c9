/*
 * Callback that binds the post at the given int position.
 */
package kr.fenmenix.app.t3.ui.block;

public interface PostBinder {
    void bindPost(int position);
}
