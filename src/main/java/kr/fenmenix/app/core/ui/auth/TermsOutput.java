/*
 * Streams a view observes: the InboxItem list, the nickname and profile URL strings, Boolean check
 * and enable states, Unit navigation signals, and error message strings.
 */
package kr.fenmenix.app.core.ui.auth;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;

import kr.fenmenix.app.model.InboxItem;

public interface TermsOutput {
    Observable<List<InboxItem>> itemList();
    Observable<String> nickname();
    Observable<String> profileUrl();
    Observable<Boolean> checkCheckAllButton();
    Observable<Boolean> enableConfirmButton();
    Observable<Unit> goBackPage();
    Observable<Unit> goMoreInputPage();
    Observable<Unit> goHomeActivity();
    Observable<String> showErrorMessage();
    Observable<Boolean> checkAllItem();
}
