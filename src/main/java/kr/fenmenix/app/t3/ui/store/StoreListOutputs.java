package kr.fenmenix.app.t3.ui.store;

import e.a.b0;

import java.util.List;

import kr.fenmenix.app.model.StoreItem;

public interface StoreListOutputs {

    /**
     * goodsList emits whole lists to replace the current one; nextGoodsList emits only a newly
     * fetched page.
     */
    b0<List<StoreItem>> goodsList();
    b0<List<StoreItem>> nextGoodsList();
}
