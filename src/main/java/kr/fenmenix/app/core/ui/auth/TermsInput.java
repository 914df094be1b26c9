/*
 * Input actions a view forwards: bind and back, confirm and per-item checks with the current
 * InboxItem list, and a check-all toggle.
 */
package kr.fenmenix.app.core.ui.auth;

import androidx.annotation.NonNull;

import java.util.List;

import kr.fenmenix.app.model.InboxItem;

public interface TermsInput {
    void bindView();

    void clickBack();

    void clickConfirm(@NonNull List<InboxItem> itemList);

    void clickCheckTerm(@NonNull List<InboxItem> itemList);

    void clickCheckAllTerms(boolean isChecked);
}
