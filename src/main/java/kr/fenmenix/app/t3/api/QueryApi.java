package kr.fenmenix.app.t3.api;

import e.a.k0;

/**
 * It has the same shape as SearchApi and QueryListApi, and the return type is raw.
 */
public interface QueryApi {
    k0 gets(String text, int cursor, boolean refresh);
}
