/*
 * Triggers a store list accepts: load the first page, then load further pages.
 */
package kr.fenmenix.app.t3.ui.store;

public interface StoreListInputs {

    void bindGoods();
    void requestNextGoods();
}
