package kr.fenmenix.app.t3.api;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * This is QueryApi plus create and subscribes. It has no update or delete.
 */
public interface CreateQueryApi {
    Single gets(String text, int cursor, boolean refresh);

    Single create(Object item);

    Observable subscribes(int parentId);
}
