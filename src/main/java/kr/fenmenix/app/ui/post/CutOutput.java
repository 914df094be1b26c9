/*
 * Declares two String streams; CutViewModel feeds cut() with image URLs and cutDescription() with
 * text.
 */
package kr.fenmenix.app.ui.post;

import io.reactivex.Observable;

public interface CutOutput {

    public Observable<String> cut();

    public Observable<String> cutDescription();

}
