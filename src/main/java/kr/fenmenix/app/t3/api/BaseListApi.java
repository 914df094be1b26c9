package kr.fenmenix.app.t3.api;

import io.reactivex.Single;
import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.model.Block;

/**
 * This is the read-only part of BaseItemApi: list and single lookup.
 */
public abstract class BaseListApi {
    public abstract Single<PagedResult<Block>> gets(String text, int cursor, boolean refresh);

    public abstract Single<Block> get(int id, boolean refresh);
}
