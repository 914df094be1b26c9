package kr.fenmenix.app.t3.api;

import io.reactivex.Single;

/**
 * This is the read-only part of BaseItemApi: list and single lookup, both with raw return types.
 */
public abstract class BaseListApi {
    public abstract Single gets(String text, int cursor, boolean refresh);

    public abstract Single get(int id, boolean refresh);
}
