/*
 * Pages InboxMessage results within a parent id, filtered by text, as a Single.
 */
package kr.fenmenix.app.t3.api;

import io.reactivex.Single;

import kr.fenmenix.app.model.InboxMessage;
import kr.fenmenix.app.model.PagedResult;

public interface PagedItemApi {
    Single<PagedResult<InboxMessage>> gets(int parentId, String text, int cursor, boolean refresh);
}
