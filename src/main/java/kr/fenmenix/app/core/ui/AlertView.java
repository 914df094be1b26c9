package kr.fenmenix.app.core.ui;

import e.a.b0;

import kr.fenmenix.app.di.InteractionFailure;

/**
 * Streams a screen observes for loading states, alerts and failures.
 */
public interface AlertView {

    b0<Boolean> showLoadingView();

    b0<Boolean> showProgressLoadingView();

    b0<AlertData> showAlert();

    b0<InteractionFailure> failure();
}
