/*
 * Reactive outputs of a store detail screen: text and image values for one item, whether buying is
 * allowed, and one-shot events to close the screen, refresh the wallet or show a dialog.
 */
package kr.fenmenix.app.t3.ui.store;

import android.view.View;

import io.reactivex.Observable;

import java.util.List;

import kr.fenmenix.app.core.ui.MessageDialog;

public interface StoreDetailOutputs {

    Observable<String> thumbnail();
    Observable<String> title();
    Observable<String> subtitle();
    Observable<String> price();
    Observable<List<String>> previewText();
    Observable<View> previewImageView();
    Observable<Boolean> enableBuyButton();

    Observable<kotlin.Unit> finish();
    Observable<kotlin.Unit> refreshWallet();
    Observable<MessageDialog> showAlertDialog();
}
