package kr.fenmenix.app.t3.ui.more;

import e.a.b0;

import java.util.List;

/**
 * Supplies all items of the More list as one list.
 */
public interface MoreListSource {
    b0<List<MoreItem>> moreList();
}
