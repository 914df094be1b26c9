package kr.fenmenix.app.core.ui.auth;

import io.reactivex.Observable;

/**
 * Where the login prompt goes next; the strings carry no data.
 */
public interface LoginPromptOutputs {
    Observable<String> goAuthActivity();

    Observable<String> goHomeActivity();
}
