/*
 * Serves search suggestions and free-text search by passing both requests to the AppSync
 * repository.
 */
package app.auth;

import io.reactivex.Single;

import app.appsync.AppSyncRepository;
import app.appsync.ImageUploader;

import kr.fenmenix.app.model.SearchResult;
import kr.fenmenix.app.t3.api.BaseSearchApi;

import org.jetbrains.annotations.NotNull;

public final class SearchRepository extends BaseSearchApi {
    private final AppSyncRepository appSync;

    public SearchRepository(@NotNull()
    AppSyncRepository appSyncService, @NotNull()
    ImageUploader storageService) {
        super();
        appSync = appSyncService;
    }

    @NotNull()
    @Override
    public Single<SearchResult> get(int id, boolean force) {
        // The id argument is not used; only force reaches searchSuggestion, so every id produces
        // the same suggestion request.
        return appSync.searchSuggestion(force);
    }

    @NotNull()
    @Override
    public Single<SearchResult> query(@NotNull()
            java.lang.String query) {
        // The query is sent as given, without the encode step PointRepository applies to store
        // queries.
        return appSync.search(query);
    }
}
