package kr.fenmenix.app.t3.api;

import e.a.k0;

import kr.fenmenix.app.model.ConsentType;
import kr.fenmenix.app.model.InboxItem;
import kr.fenmenix.app.model.PagedResult;

public interface TermsApi {
    k0 gets(String text, int cursor, boolean refresh);

    /**
     * History is looked up by consent type alone, with no cursor or refresh.
     */
    k0<PagedResult<InboxItem>> getTermsHistory(ConsentType type);
}
