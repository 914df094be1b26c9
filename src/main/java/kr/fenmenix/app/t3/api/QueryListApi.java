package kr.fenmenix.app.t3.api;

import io.reactivex.Single;
import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.model.Notice;

public interface QueryListApi {
    /**
     * This is the same shape as SearchApi.gets.
     */
    Single<PagedResult<Notice>> gets(String text, int cursor, boolean refresh);
}
