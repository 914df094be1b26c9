package kr.fenmenix.app.post.ui.tag;

import android.text.Spannable;

import e.a.b0;

/**
 * goPostDetail emits a post id. TagPostViewModel2 emits it only for posts whose deleted state is
 * Normal.
 */
public interface PostOutput {
    b0<Spannable> title();
    b0<Spannable> nickName();
    b0<Integer> goPostDetail();
}
