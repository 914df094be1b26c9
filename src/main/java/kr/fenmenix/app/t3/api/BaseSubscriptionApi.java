package kr.fenmenix.app.t3.api;

import e.a.b0;
import e.a.k0;

import java.util.List;

import kotlin.NotImplementedError;

import kr.fenmenix.app.model.Cut;
import kr.fenmenix.app.model.VoteState;

/**
 * Like BaseCrudApi, except that create and update also take the postId the item belongs to. There
 * is no abstract delete(Object).
 */
public abstract class BaseSubscriptionApi {
    public abstract k0 gets(int parentId, String text, int cursor, boolean refresh);

    public abstract k0 get(int parentId, int id, boolean refresh);

    public abstract k0 create(int postId, Object item);

    public abstract k0 update(int postId, Object item);

    public abstract b0 subscribes(int parentId);

    public abstract b0 added();

    public abstract b0 updated();

    public abstract b0 deleted();

    /**
     * Like subscribes, this is keyed by parentId, but it also takes a single item id.
     */
    public abstract b0 subscribe(int parentId, int id);

    public abstract k0 vote(int id, VoteState state);

    public abstract void compelete();

    public k0<Cut> delete(int postId, int cutId) {
        throw new NotImplementedError("An operation is not implemented: " + "미구현");
    }

    public k0<List<Cut>> updateCuts(List<Cut> cuts) {
        throw new NotImplementedError("An operation is not implemented: " + "미구현");
    }

    public k0<List<Cut>> createCuts(int postId, List<Cut> cuts) {
        throw new NotImplementedError("An operation is not implemented: " + "미구현");
    }
}
