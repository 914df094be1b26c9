/*
 * Streams a post item's styled title, nickname and the post ids whose detail page should open.
 */
package kr.fenmenix.app.post.ui.tag;

import android.text.Spannable;

import io.reactivex.Observable;

public interface PostOutput {
    Observable<Spannable> title();
    Observable<Spannable> nickName();
    Observable<Integer> goPostDetail();
}
