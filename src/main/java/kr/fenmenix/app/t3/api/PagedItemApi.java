package kr.fenmenix.app.t3.api;

import e.a.k0;

import kr.fenmenix.app.model.InboxMessage;
import kr.fenmenix.app.model.PagedResult;

public interface PagedItemApi {
    /**
     * Unlike the raw-typed list APIs, results here are typed as paged InboxMessage lists.
     */
    k0<PagedResult<InboxMessage>> gets(int parentId, String text, int cursor, boolean refresh);
}
