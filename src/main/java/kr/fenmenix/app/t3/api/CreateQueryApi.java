/*
 * Reactive contract for notifications: paged listing, creating one, and a stream of the full list
 * for a parent id.
 */
package kr.fenmenix.app.t3.api;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import kr.fenmenix.app.model.Notification;
import kr.fenmenix.app.model.PagedResult;

public interface CreateQueryApi {
    Single<PagedResult<Notification>> gets(String text, int cursor, boolean refresh);

    Single<Notification> create(Notification item);

    Observable<List<Notification>> subscribes(int parentId);
}
