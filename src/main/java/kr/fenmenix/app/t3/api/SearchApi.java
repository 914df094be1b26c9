/*
 * Single-method reactive contract with a text filter, cursor and refresh flag per call.
 */
package kr.fenmenix.app.t3.api;

import io.reactivex.Single;
import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.model.BackgroundImage;

public interface SearchApi {
    /**
     * Pages of background images.
     */
    Single<PagedResult<BackgroundImage>> gets(String text, int cursor, boolean refresh);
}
