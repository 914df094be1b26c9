/*
 * Abstract reactive contract for Cut items. It has parent-scoped paging and lookup, create and
 * update that take the post id alongside the item, change streams, voting and compelete. Delete
 * and the two batch methods have default bodies.
 */
package kr.fenmenix.app.t3.api;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import kotlin.NotImplementedError;

import kr.fenmenix.app.model.Cut;
import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.model.VoteState;

public abstract class BaseSubscriptionApi {
    public abstract Single<PagedResult<Cut>> gets(int parentId, String text, int cursor, boolean refresh);

    public abstract Single<Cut> get(int parentId, int id, boolean refresh);

    public abstract Single<Cut> create(int postId, Cut item);

    public abstract Single<Cut> update(int postId, Cut item);

    public abstract Observable<List<Cut>> subscribes(int parentId);

    public abstract Observable<Cut> added();

    public abstract Observable<Cut> updated();

    public abstract Observable<Cut> deleted();

    public abstract Observable<Cut> subscribe(int parentId, int id);

    public abstract Single<Cut> vote(int id, VoteState state);

    public abstract void compelete();

    /**
     * This method and the two batch methods below throw kotlin.NotImplementedError directly when
     * called, so an implementation that needs them must override each one.
     */
    public Single<Cut> delete(int postId, int cutId) {
        throw new NotImplementedError("An operation is not implemented: " + "미구현");
    }

    public Single<List<Cut>> updateCuts(List<Cut> cuts) {
        throw new NotImplementedError("An operation is not implemented: " + "미구현");
    }

    public Single<List<Cut>> createCuts(int postId, List<Cut> cuts) {
        throw new NotImplementedError("An operation is not implemented: " + "미구현");
    }
}
