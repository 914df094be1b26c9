package kr.fenmenix.app.core.ui.auth;

import e.a.b0;

import kotlin.h0;
import kotlin.p;

import kr.fenmenix.app.model.LoginProvider;

/**
 * Streams a sign-in screen observes for loading, navigation, button state and closing.
 */
public interface SignInOutputs {

    b0<p<Boolean, String>> showLoadingDialog();

    b0<LoginProvider> goTermAgreeActivity();

    b0<String> goHomeActivity();

    b0<Boolean> enableLoginButton();

    b0<h0> finish();
}
