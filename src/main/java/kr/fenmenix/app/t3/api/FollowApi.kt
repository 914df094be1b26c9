/*
 * Describes the follow backend as an abstract class whose implementations supply every Int-id
 * operation. Each returns an RxJava Single carrying a User2, a page of users or a count, while
 * subscribe returns an Observable of User2.
 */
package kr.fenmenix.app.t3.api

import io.reactivex.Observable
import io.reactivex.Single
import kr.fenmenix.app.model.PagedResult
import kr.fenmenix.app.model.User2

abstract class FollowApi {
    fun doFollow(i: String, to: String): Single<Unit> {
        TODO("미구현")
    }

    fun doUnFollow(i: String, to: String): Single<Unit> {
        TODO("미구현")
    }

    fun toggleFollow(i: String, to: String): Single<Boolean> {
        TODO("미구현")
    }

    fun isFollowed(i: String, to: String): Single<Boolean> {
        TODO("미구현")
    }

    abstract fun get(id: Int): Single<User2>
    abstract fun follow(id: Int): Single<User2>
    abstract fun unFollow(id: Int): Single<User2>
    abstract fun removeFollow(id: Int): Single<User2>
    /**
     * refresh has no default and comes after the defaulted parameters, so a caller that skips
     * keyword or page must pass refresh by name.
     */
    abstract fun getFollowing(userId: Int, keyword: String? = null, page: Int = 0, refresh: Boolean): Single<PagedResult<User2>>
    abstract fun getFollower(userId: Int, keyword: String? = null, page: Int = 0, refresh: Boolean): Single<PagedResult<User2>>
    abstract fun getFollowingCount(userId: Int): Single<Int>
    abstract fun getFollowerCount(userId: Int): Single<Int>
    abstract fun subscribe(id: Int): Observable<User2>
}
