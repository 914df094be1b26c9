/*
 * Storage screen input: binding a Context opens ClearCachePresenter's confirm dialog.
 */
package kr.fenmenix.app.t3.ui.more.storage;

import android.content.Context;

public interface StorageView {
    void bindView(Context context);
}
