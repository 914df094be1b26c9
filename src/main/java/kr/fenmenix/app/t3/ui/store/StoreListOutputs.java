/*
 * Streams of StoreItem lists: one for full list replacements, one for appended pages.
 */
package kr.fenmenix.app.t3.ui.store;

import io.reactivex.Observable;

import java.util.List;

import kr.fenmenix.app.model.StoreItem;

public interface StoreListOutputs {

    Observable<List<StoreItem>> goodsList();
    Observable<List<StoreItem>> nextGoodsList();
}
