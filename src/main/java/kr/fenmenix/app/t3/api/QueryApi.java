package kr.fenmenix.app.t3.api;

import io.reactivex.Single;
import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.model.Faq;

/**
 * It has the same shape as SearchApi and QueryListApi.
 */
public interface QueryApi {
    Single<PagedResult<Faq>> gets(String text, int cursor, boolean refresh);
}
