package kr.fenmenix.app.t3.api;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import kotlin.NotImplementedError;

import kr.fenmenix.app.model.Cut;
import kr.fenmenix.app.model.VoteState;

/**
 * Like BaseCrudApi, except that create and update also take the postId the item belongs to. There
 * is no abstract delete(Object).
 */
public abstract class BaseSubscriptionApi {
    public abstract Single gets(int parentId, String text, int cursor, boolean refresh);

    public abstract Single get(int parentId, int id, boolean refresh);

    public abstract Single create(int postId, Object item);

    public abstract Single update(int postId, Object item);

    public abstract Observable subscribes(int parentId);

    public abstract Observable added();

    public abstract Observable updated();

    public abstract Observable deleted();

    /**
     * Like subscribes, this is keyed by parentId, but it also takes a single item id.
     */
    public abstract Observable subscribe(int parentId, int id);

    public abstract Single vote(int id, VoteState state);

    public abstract void compelete();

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
