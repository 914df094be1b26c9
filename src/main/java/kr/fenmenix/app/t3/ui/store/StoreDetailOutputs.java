package kr.fenmenix.app.t3.ui.store;

import android.view.View;

import e.a.b0;

import java.util.List;

import kr.fenmenix.app.core.ui.MessageDialog;

/**
 * Outputs for the store detail screen; finish, refreshWallet and showAlertDialog carry actions
 * rather than display values.
 */
public interface StoreDetailOutputs {

    b0<String> thumbnail();
    b0<String> title();
    b0<String> subtitle();
    b0<String> price();
    b0<List<String>> previewText();
    b0<View> previewImageView();
    b0<Boolean> enableBuyButton();

    b0<kotlin.h0> finish();
    b0<kotlin.h0> refreshWallet();
    b0<MessageDialog> showAlertDialog();
}
