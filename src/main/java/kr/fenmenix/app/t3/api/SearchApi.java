package kr.fenmenix.app.t3.api;

import io.reactivex.Single;

public interface SearchApi {
    /**
     * The return type is raw k0, so callers must cast the value it emits.
     */
    Single gets(String text, int cursor, boolean refresh);
}
