/*
 * Provides user lookup, follow actions, follower and following lists and counts by passing every
 * call to the AppSync repository, keeping no state beyond that service. Follow actions return the
 * affected user as a Single, list calls return paged results, and subscribe returns AppSync's
 * Observable for one user.
 */
package app.auth;

import io.reactivex.Observable;
import io.reactivex.Single;

import app.appsync.AppSyncRepository;
import app.appsync.ImageUploader;

import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.model.User2;
import kr.fenmenix.app.t3.api.FollowApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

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
    public Single<User2> get(int id) {
        return appSync.getUser(id);
    }

    @NotNull()
    @Override
    public Single<User2> follow(int id) {
        // follow and unFollow map to the AppSync calls of the same names, each returning the user
        // as a Single.
        return appSync.follow(id);
    }

    @NotNull()
    @Override
    public Single<User2> unFollow(int id) {
        return appSync.unFollow(id);
    }

    @NotNull()
    @Override
    public Single<User2> removeFollow(int id) {
        // removeFollow uses AppSync's removeFollower, a different call from unFollow.
        return appSync.removeFollower(id);
    }

    @NotNull()
    @Override
    public Single<PagedResult<User2>> getFollowing(int id, @Nullable()
            java.lang.String nextToken, int size, boolean force) {
        // id picks whose following list is paged, and the cursor, size and force flag are
        // forwarded unchanged.
        return appSync.getFollowing(id, nextToken, size, force);
    }

    @NotNull()
    @Override
    public Single<PagedResult<User2>> getFollower(int id, @Nullable()
            java.lang.String nextToken, int size, boolean force) {
        // Same paging rules as getFollowing, but it lists followers of the user with this id.
        return appSync.getFollower(id, nextToken, size, force);
    }

    @NotNull()
    @Override
    public Single<java.lang.Integer> getFollowerCount(int id) {
        // The counts come back as separate Singles, so a screen showing both runs two AppSync
        // requests.
        return appSync.getFollowerCount(id);
    }

    @NotNull()
    @Override
    public Single<java.lang.Integer> getFollowingCount(int id) {
        return appSync.getFollowingCount(id);
    }

    @NotNull()
    @Override
    public Observable<User2> subscribe(int id) {
        return appSync.subscribeUser(id);
    }
}
