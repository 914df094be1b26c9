/*
 * Looks up a single banner by id through the injected AppSync repository and keeps no other state.
 */
package app.auth;

import io.reactivex.Single;

import app.appsync.AppSyncRepository;

import kr.fenmenix.app.model.Banner;
import kr.fenmenix.app.t3.api.ItemApi;

import org.jetbrains.annotations.NotNull;

public final class BannerRepository implements ItemApi {
    private final AppSyncRepository appSync;

    public BannerRepository(@NotNull()
    AppSyncRepository appSyncService) {
        super();
        appSync = appSyncService;
    }

    @NotNull()
    @Override
    public Single<Banner> get(int id) {
        // The returned Single comes straight from AppSync, so its errors are whatever that call
        // produces.
        return appSync.getBanner(id);
    }
}
