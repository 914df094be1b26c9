package kr.fenmenix.app.t3.api;

import e.a.k0;

/**
 * This is the read-only part of BaseItemApi: list and single lookup, both with raw return types.
 */
public abstract class BaseListApi {
    public abstract k0 gets(String text, int cursor, boolean refresh);

    public abstract k0 get(int id, boolean refresh);
}
