/*
 * Declares the streams a screen exposes for loading indicators, progress loading, alert messages
 * and interaction failures.
 */
package kr.fenmenix.app.core.ui;

import io.reactivex.Observable;

import kr.fenmenix.app.di.InteractionFailure;

public interface AlertView {

    Observable<Boolean> showLoadingView();

    Observable<Boolean> showProgressLoadingView();

    Observable<AlertData> showAlert();

    Observable<InteractionFailure> failure();
}
