package kr.fenmenix.app.t3.api;

import e.a.k0;

import kotlin.NotImplementedError;

import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.model.SearchResult;

public abstract class BaseSearchApi {
    public k0<PagedResult<SearchResult>> gets(String text, int cursor, boolean refresh) {
        throw new NotImplementedError("An operation is not implemented: " + "미구현");
    }

    /**
     * query takes only the text, with no cursor or refresh flag.
     */
    public abstract k0 query(String text);

    public abstract k0 get(int id, boolean refresh);
}
