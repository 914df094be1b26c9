/*
 * Abstract contract for a reactive comment service. It covers paged and single reads scoped by a
 * parent id, and create, update and delete that return the item in a Single. It also has
 * Observable streams for additions, updates and deletions, and voting. Only reportComment has a
 * body.
 */
package kr.fenmenix.app.t3.api;

import io.reactivex.Observable;
import io.reactivex.Single;
import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.model.Comment;
import java.util.List;

import kotlin.NotImplementedError;

import kr.fenmenix.app.model.ReportCategory;
import kr.fenmenix.app.model.VoteState;

/**
 * Items are addressed by parentId plus id. create, update and delete take the whole item object
 * and return it in a Single.
 */
public abstract class BaseCrudApi {
    public abstract Single<PagedResult<Comment>> gets(int parentId, String text, int cursor, boolean refresh);

    public abstract Single<Comment> get(int parentId, int id, boolean refresh);

    public abstract Single<Comment> create(Comment item);

    public abstract Single<Comment> update(Comment item);

    public abstract Single<Comment> delete(Comment item);

    public abstract Observable<List<Comment>> subscribes(int parentId);

    public abstract Observable<Comment> added();

    public abstract Observable<Comment> updated();

    public abstract Observable<Comment> deleted();

    public abstract Observable<Comment> subscribe(int parentId, int id);

    public abstract Single<Comment> vote(int id, VoteState state);

    /**
     * Throws kotlin.NotImplementedError, an Error rather than an Exception, at call time instead
     * of inside the returned Single; subclasses that support reporting must override it.
     */
    public Single<Integer> reportComment(ReportCategory category, int id, int commentId) {
        throw new NotImplementedError("An operation is not implemented: " + "미구현");
    }
}
