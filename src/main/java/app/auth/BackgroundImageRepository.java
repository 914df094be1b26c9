/*
 * Serves pages of background images by passing each paged request to the shared AppSync
 * repository, which produces the reactive result; the class keeps no state of its own beyond that
 * service.
 */
package app.auth;

import io.reactivex.Single;

import app.appsync.AppSyncRepository;

import kotlin.NotImplementedError;

import kr.fenmenix.app.model.BackgroundImage;
import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.t3.api.SearchApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BackgroundImageRepository implements SearchApi {
    private final AppSyncRepository appSync;

    public BackgroundImageRepository(@NotNull()
    AppSyncRepository appSyncService) {
        super();
        appSync = appSyncService;
    }

    @NotNull()
    public Single<BackgroundImage> get(int id, boolean force) {
        throw new NotImplementedError("An operation is not implemented: " + "\ubbf8\uad6c\ud604");
    }

    @NotNull()
    @Override
    public Single<PagedResult<BackgroundImage>> gets(@Nullable()
            java.lang.String nextToken, int size, boolean force) {
        // The cursor, page size and force flag pass through unchanged, and a null nextToken is
        // forwarded as is, so the AppSync call decides what a missing cursor means.
        return appSync.getBackgroundImages(nextToken, size, force);
    }
}
