package kr.fenmenix.app.t3.ui.store;

/**
 * Inputs of the store detail screen: the item by id or by filter, Buy, and a sample text to
 * preview.
 */
public interface StoreDetailInputs {

    void bindItem(int itemId);
    void bindItemByFilter(String filter);
    void clickBuyItem();
    void clickPreviewAction(String param);
}
