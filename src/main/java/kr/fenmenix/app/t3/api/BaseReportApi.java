package kr.fenmenix.app.t3.api;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.NotImplementedError;

import kr.fenmenix.app.model.ReportCategory;
import kr.fenmenix.app.model.VoteState;

/**
 * It has the same abstract members as BaseCrudApi. Items are addressed by parentId and id, while
 * vote needs only the id.
 */
public abstract class BaseReportApi {
    public abstract Single gets(int parentId, String text, int cursor, boolean refresh);

    public abstract Single get(int parentId, int id, boolean refresh);

    public abstract Single create(Object item);

    public abstract Single update(Object item);

    public abstract Single delete(Object item);

    public abstract Observable subscribes(int parentId);

    public abstract Observable added();

    public abstract Observable updated();

    public abstract Observable deleted();

    public abstract Observable subscribe(int parentId, int id);

    public abstract Single vote(int id, VoteState state);

    public Single<Integer> reportComment(ReportCategory category, int id, int commentId) {
        throw new NotImplementedError("An operation is not implemented: " + "미구현");
    }
}
