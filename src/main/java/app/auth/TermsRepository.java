/*
 * Serves terms documents as InboxItem pages from the AppSync repository, covering both the current
 * list and the history of one consent type.
 */
package app.auth;

import io.reactivex.Single;

import app.appsync.AppSyncRepository;

import kotlin.NotImplementedError;

import kr.fenmenix.app.model.InboxItem;
import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.model.ConsentType;
import kr.fenmenix.app.t3.api.TermsApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TermsRepository implements TermsApi {
    private final AppSyncRepository appSync;

    public TermsRepository(@NotNull()
    AppSyncRepository appSyncService) {
        super();
        appSync = appSyncService;
    }

    @NotNull()
    @Override
    public Single<PagedResult<InboxItem>> gets(@Nullable()
            java.lang.String nextToken, int size, boolean force) {
        // None of the arguments are used: the cursor, page size and force flag never reach
        // getTerms.
        return appSync.getTerms();
    }

    @NotNull()
    public Single<InboxItem> get(int id, boolean force) {
        throw new NotImplementedError("An operation is not implemented: " + "\ubbf8\uad6c\ud604");
    }

    @NotNull()
    @Override
    public Single<PagedResult<InboxItem>> getTermsHistory(@NotNull()
            ConsentType termsType) {
        // The consent type is sent as its getValue().
        return appSync.getTermsHistory(termsType.getValue());
    }
}
