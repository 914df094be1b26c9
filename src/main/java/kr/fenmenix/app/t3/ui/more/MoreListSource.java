/*
 * Exposes a stream of MoreItem lists plus two separate string output streams.
 */
package kr.fenmenix.app.t3.ui.more;

import io.reactivex.Observable;

import java.util.List;

public interface MoreListSource {
    Observable<List<MoreItem>> moreList();

    Observable<String> firstOutputStream();

    Observable<String> secondOutputStream();
}
