package kr.fenmenix.app.t3.api;

import e.a.b0;
import e.a.k0;

import kotlin.NotImplementedError;

import kr.fenmenix.app.model.ReportCategory;
import kr.fenmenix.app.model.VoteState;

/**
 * It has the same abstract members as BaseCrudApi. Items are addressed by parentId and id, while
 * vote needs only the id.
 */
public abstract class BaseReportApi {
    public abstract k0 gets(int parentId, String text, int cursor, boolean refresh);

    public abstract k0 get(int parentId, int id, boolean refresh);

    public abstract k0 create(Object item);

    public abstract k0 update(Object item);

    public abstract k0 delete(Object item);

    public abstract b0 subscribes(int parentId);

    public abstract b0 added();

    public abstract b0 updated();

    public abstract b0 deleted();

    public abstract b0 subscribe(int parentId, int id);

    public abstract k0 vote(int id, VoteState state);

    public k0<Integer> reportComment(ReportCategory category, int id, int commentId) {
        throw new NotImplementedError("An operation is not implemented: " + "미구현");
    }
}
