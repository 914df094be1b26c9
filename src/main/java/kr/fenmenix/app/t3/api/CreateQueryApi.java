package kr.fenmenix.app.t3.api;

import e.a.b0;
import e.a.k0;

/**
 * This is QueryApi plus create and subscribes. It has no update or delete.
 */
public interface CreateQueryApi {
    k0 gets(String text, int cursor, boolean refresh);

    k0 create(Object item);

    b0 subscribes(int parentId);
}
