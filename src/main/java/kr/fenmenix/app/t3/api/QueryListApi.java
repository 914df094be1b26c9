package kr.fenmenix.app.t3.api;

import e.a.k0;

public interface QueryListApi {
    /**
     * This is the same signature as SearchApi.gets, and the return type is raw.
     */
    k0 gets(String text, int cursor, boolean refresh);
}
