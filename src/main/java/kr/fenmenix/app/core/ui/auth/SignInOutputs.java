/*
 * Output streams of a sign-in screen: an error text, a loading flag with text, navigation targets,
 * login-button state and finish.
 */
package kr.fenmenix.app.core.ui.auth;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.Pair;

import kr.fenmenix.app.model.LoginProvider;

public interface SignInOutputs {

    Observable<String> showErrorMessage();

    Observable<Pair<Boolean, String>> showLoadingDialog();

    Observable<LoginProvider> goTermAgreeActivity();

    Observable<String> goHomeActivity();

    Observable<Boolean> enableLoginButton();

    Observable<Unit> finish();
}
