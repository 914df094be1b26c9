/*
 * Abstract search contract over SearchResult: query and get are abstract, while the paged gets
 * throws NotImplementedError unless a subclass overrides it.
 */
package kr.fenmenix.app.t3.api;

import io.reactivex.Single;

import kotlin.NotImplementedError;

import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.model.SearchResult;

public abstract class BaseSearchApi {
    public Single<PagedResult<SearchResult>> gets(String text, int cursor, boolean refresh) {
        throw new NotImplementedError("An operation is not implemented: " + "미구현");
    }

    public abstract Single<SearchResult> query(String text);

    public abstract Single<SearchResult> get(int id, boolean refresh);
}
