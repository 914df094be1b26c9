/*
 * Lists blocks for the BaseListApi contract by asking the AppSync repository for them as a paged
 * result.
 */
package app.auth;

import io.reactivex.Single;

import app.appsync.AppSyncRepository;

import kotlin.NotImplementedError;

import kr.fenmenix.app.model.Block;
import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.t3.api.BaseListApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BlockRepository extends BaseListApi {
    private final AppSyncRepository appSync;

    public BlockRepository(@NotNull()
    AppSyncRepository appSyncService) {
        super();
        appSync = appSyncService;
    }

    @NotNull()
    @Override
    public Single<PagedResult<Block>> gets(@Nullable()
            java.lang.String nextToken, int size, boolean force) {
        // Only the force flag reaches AppSync here; the cursor and page size given by the caller
        // have no effect on which blocks come back.
        return appSync.getBlocks(force);
    }

    @NotNull()
    @Override
    public Single<Block> get(int id, boolean force) {
        throw new NotImplementedError("An operation is not implemented: " + "\ubbf8\uad6c\ud604");
    }
}
