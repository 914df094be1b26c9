package kr.fenmenix.app.t3.api;

import io.reactivex.Single;

/**
 * It has the same shape as SearchApi and QueryListApi, and the return type is raw.
 */
public interface QueryApi {
    Single gets(String text, int cursor, boolean refresh);
}
