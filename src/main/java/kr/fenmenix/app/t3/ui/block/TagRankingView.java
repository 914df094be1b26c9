/*
 * Exposes a tag ranking stream of post lists and an empty-view flag for observers.
 */
package kr.fenmenix.app.t3.ui.block;

import io.reactivex.Observable;

import java.util.List;

import kr.fenmenix.app.model.Post;

public interface TagRankingView {

    Observable<List<Post>> tagRankingList();
    Observable<Boolean> showEmptyView();
}
