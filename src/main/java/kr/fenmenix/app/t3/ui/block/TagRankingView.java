package kr.fenmenix.app.t3.ui.block;

import e.a.b0;

import java.util.List;

import kr.fenmenix.app.model.Post;

/**
 * Streams a tag ranking view reads: the ranking rows and whether to show the empty state.
 */
public interface TagRankingView {

    b0<List<Post>> tagRankingList();
    b0<Boolean> showEmptyView();
}
