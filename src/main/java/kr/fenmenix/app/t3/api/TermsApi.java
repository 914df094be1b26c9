/*
 * Reactive contract returning InboxItem pages, either searched by text and cursor or as the
 * history for one ConsentType.
 */
package kr.fenmenix.app.t3.api;

import io.reactivex.Single;

import kr.fenmenix.app.model.ConsentType;
import kr.fenmenix.app.model.InboxItem;
import kr.fenmenix.app.model.PagedResult;

public interface TermsApi {
    Single<PagedResult<InboxItem>> gets(String text, int cursor, boolean refresh);

    Single<PagedResult<InboxItem>> getTermsHistory(ConsentType type);
}
