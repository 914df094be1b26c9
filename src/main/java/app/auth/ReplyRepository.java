/*
 * Handles replies, modeled as Comment items, by mapping the BaseReportApi operations onto AppSync
 * calls. Replies are created with createReply and listed with getReplies under a parent id, but
 * deletion, lookup, reporting, voting and subscription reuse the same AppSync comment calls that
 * CommentRepository uses. Create, vote and subscribe results go through composeDomain; the rest
 * are returned as AppSync gives them.
 */
package app.auth;

import io.reactivex.Observable;
import io.reactivex.Single;

import app.appsync.AppSyncRepository;
import app.rx.errors.DomainComposeKt;

import kotlin.NotImplementedError;

import kr.fenmenix.app.model.Comment;
import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.model.ReportCategory;
import kr.fenmenix.app.model.VoteState;
import kr.fenmenix.app.t3.api.BaseReportApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReplyRepository extends BaseReportApi {
    private final AppSyncRepository appSync;

    public ReplyRepository(@NotNull()
    AppSyncRepository appSyncService) {
        super();
        appSync = appSyncService;
    }

    @NotNull()
    @Override
    public Observable<Comment> added() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull()
    @Override
    public Single<Comment> create(@NotNull()
            Comment item) {
        // Uses createReply rather than createComment; the item is sent whole and the result passes
        // through composeDomain.
        return DomainComposeKt.composeDomain(appSync.createReply(item));
    }

    @NotNull()
    @Override
    public Single<Comment> delete(@NotNull()
            Comment item) {
        // Deletes through the shared comment delete, by the reply's id alone.
        return appSync.deleteComment(item.getId());
    }

    @NotNull()
    @Override
    public Observable<Comment> deleted() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull()
    @Override
    public Single<Comment> get(int parentId, int childId, boolean force) {
        // parentId is ignored; a reply is fetched as a comment by childId with force passed
        // through.
        return appSync.getComment(childId, force);
    }

    @NotNull()
    @Override
    public Single<PagedResult<Comment>> gets(int parentId, @Nullable()
            String nextToken, int size, boolean force) {
        // parentId chooses whose replies are listed, and the paging arguments are forwarded
        // unchanged.
        return appSync.getReplies(parentId, nextToken, size, force);
    }

    @NotNull()
    @Override
    public Single<java.lang.Integer> reportComment(@NotNull()
            ReportCategory category, int hostType, int parentId) {
        // The category goes over as its getValue(), and AppSync takes the order value, parentId,
        // hostType, unlike this method's parameters.
        return appSync.sendReport(category.getValue(), parentId, hostType);
    }

    @NotNull()
    @Override
    public Observable<Comment> subscribe(int parentId, int childId) {
        // Follows one reply through the comment subscription by childId; parentId is not used.
        return DomainComposeKt.composeDomain(appSync.subscribeComment(childId));
    }

    @NotNull()
    @Override
    public Observable<java.util.List<Comment>> subscribes(int parentId) {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull()
    @Override
    public Single<Comment> update(@NotNull()
            Comment item) {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull()
    @Override
    public Observable<Comment> updated() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull()
    @Override
    public Single<Comment> vote(int id, @NotNull()
            VoteState voteState) {
        // VoteState is reduced to getState() before sending, and the result passes through
        // composeDomain.
        return DomainComposeKt.composeDomain(appSync.voteComment(id, voteState.getState()));
    }
}
