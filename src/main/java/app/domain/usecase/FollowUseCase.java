/*
 * Follows or unfollows a user for the signed-in account and emits whether a request was made and
 * succeeded. The Pair carries the target user id and a flag, true for follow and false for
 * unfollow. followOrUnfollow picks the FollowApi call from that flag and the sign-in state.
 */
package app.domain.usecase;

import app.core.threading.SchedulerProvider;

import app.usecase.SingleUseCase;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import kr.fenmenix.app.t3.api.AccountApi;
import kr.fenmenix.app.t3.api.FollowApi;
import kr.fenmenix.app.model.User2;

public final class FollowUseCase extends SingleUseCase<Boolean, Pair<Integer, Boolean>> {
    private final FollowApi userRepository;
    private final AccountApi authProvider;

    /**
     * Any User2 the API returns counts as success, and its contents are ignored.
     */
    private static final Boolean toSuccess(User2 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return true;
    }

    /**
     * @description "팔로우", "언팔로우"의 UseCase입니다. 로그인한 사용자가 아니면
     *            요청하지 않고 false를 반환합니다.
     */
    @Override
    protected Single<Boolean> buildUseCaseSingle(Pair<Integer, Boolean> params) {
        Intrinsics.checkNotNullParameter(params, "params");
        int userId = ((Number) params.component1()).intValue();
        boolean follow = params.component2().booleanValue();
        FollowUseCase self = this;

        // isSignInUser() is read on the caller's thread when get() builds the Single, not at
        // subscription, so a sign-in or sign-out that happens before subscribing is not seen.
        Single<Boolean> single = Single.just(this.authProvider.isSignInUser())
                .flatMap(signIn -> followOrUnfollow(follow, self, userId, signIn));
        Intrinsics.checkNotNullExpressionValue(single, "params.let { (userId, fo\u2026              }\n        }");
        return single;
    }

    public FollowUseCase(
        FollowApi userRepository,
        AccountApi authProvider,
        SchedulerProvider schedulersProvider) {

        super(schedulersProvider);
        Intrinsics.checkNotNullParameter(userRepository,  "userRepository");
        Intrinsics.checkNotNullParameter(authProvider,  "authProvider");
        Intrinsics.checkNotNullParameter(schedulersProvider, "schedulersProvider");
        this.userRepository = userRepository;
        this.authProvider = authProvider;
    }

    private static final SingleSource<Boolean> followOrUnfollow(
        boolean follow, FollowUseCase followUseCase, int userId, Boolean signIn) {
        Intrinsics.checkNotNullParameter(followUseCase, "followUseCase");
        Intrinsics.checkNotNullParameter(signIn, "signIn");
        // Example: (42, false) while signed in calls unFollow(42) and maps its User2 to true;
        // while signed out it emits false without calling FollowApi.
        return signIn ? (follow ? followUseCase.userRepository.follow(userId) : followUseCase.userRepository.unFollow(userId))
                .map(FollowUseCase::toSuccess) : Single.just(false);
    }
}
