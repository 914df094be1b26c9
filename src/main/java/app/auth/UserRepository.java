package app.auth;

import e.a.b0;
import e.a.k0;

import app.appsync.AppSyncRepository;
import app.appsync.ImageUploader;

import kr.fenmenix.app.t3.model.DataConnection;
import kr.fenmenix.app.t3.model.User;
import kr.fenmenix.app.t3.api.FollowApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Follow and user lookups, forwarded to AppSyncRepository by user id. storageService is accepted
 * but not stored.
 */
public final class UserRepository extends FollowApi {
    private final AppSyncRepository appSync;

    public UserRepository(@NotNull()
    AppSyncRepository appSyncService, @NotNull()
    ImageUploader storageService) {
        super();
        appSync = appSyncService;
    }

    @NotNull()
    @Override
    public k0<User> get(int id) {
        return appSync.getUser(id);
    }

    @NotNull()
    @Override
    public k0<User> follow(int id) {
        return appSync.follow(id);
    }

    @NotNull()
    @Override
    public k0<User> unFollow(int id) {
        return appSync.unFollow(id);
    }

    @NotNull()
    @Override
    public k0<User> removeFollow(int id) {
        // Calls removeFollower, which is a different call from the unFollow used above.
        return appSync.removeFollower(id);
    }

    @NotNull()
    @Override
    public k0<DataConnection<User>> getFollowing(int id, @Nullable()
            java.lang.String nextToken, int size, boolean force) {
        // nextToken, size and force pass through unchanged. getFollower below pages the same way.
        return appSync.getFollowing(id, nextToken, size, force);
    }

    @NotNull()
    @Override
    public k0<DataConnection<User>> getFollower(int id, @Nullable()
            java.lang.String nextToken, int size, boolean force) {
        return appSync.getFollower(id, nextToken, size, force);
    }

    @NotNull()
    @Override
    public k0<java.lang.Integer> getFollowerCount(int id) {
        return appSync.getFollowerCount(id);
    }

    @NotNull()
    @Override
    public k0<java.lang.Integer> getFollowingCount(int id) {
        return appSync.getFollowingCount(id);
    }

    @NotNull()
    @Override
    public b0<User> subscribe(int id) {
        // Returns the AppSyncRepository stream directly. It is not wrapped with composeDomain,
        // unlike the comment subscriptions.
        return appSync.subscribeUser(id);
    }
}
