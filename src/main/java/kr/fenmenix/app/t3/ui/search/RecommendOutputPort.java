/*
 * Declares the recommended-creator and recommended-tag list streams that RecommendFragment
 * renders.
 */
package kr.fenmenix.app.t3.ui.search;

import io.reactivex.Observable;

import java.util.List;

import kr.fenmenix.app.model.User2;

public interface RecommendOutputPort {

    public Observable<List<User2>> recommendCreators();

    public Observable<List<String>> recommendTags();
}
