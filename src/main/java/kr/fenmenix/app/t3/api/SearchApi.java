package kr.fenmenix.app.t3.api;

import e.a.k0;

public interface SearchApi {
    /**
     * The return type is raw k0, so callers must cast the value it emits.
     */
    k0 gets(String text, int cursor, boolean refresh);
}
