/*
 * Abstract reactive contract for InboxSetting items: paged search, single fetch, create, update
 * and delete in a Single, plus Observable streams for changes. Unlike the comment contracts, gets
 * and get take no parent id, though subscribes still does.
 */
package kr.fenmenix.app.t3.api;

import io.reactivex.Observable;
import io.reactivex.Single;
import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.model.InboxSetting;
import java.util.List;

public abstract class BaseItemApi {
    public abstract Single<PagedResult<InboxSetting>> gets(String text, int cursor, boolean refresh);

    public abstract Single<InboxSetting> get(int id, boolean refresh);

    public abstract Single<InboxSetting> create(InboxSetting item);

    public abstract Single<InboxSetting> update(InboxSetting item);

    public abstract Single<InboxSetting> delete(InboxSetting item);

    public abstract Observable<List<InboxSetting>> subscribes(int parentId);

    public abstract Observable<InboxSetting> added();

    public abstract Observable<InboxSetting> updated();

    public abstract Observable<InboxSetting> deleted();

    public abstract Observable<InboxSetting> subscribe(int id);
}
