package kr.fenmenix.app.t3.api;

import io.reactivex.Single;

public interface QueryListApi {
    /**
     * This is the same signature as SearchApi.gets, and the return type is raw.
     */
    Single gets(String text, int cursor, boolean refresh);
}
