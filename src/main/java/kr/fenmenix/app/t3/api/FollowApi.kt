package kr.fenmenix.app.t3.api

import io.reactivex.Observable
import io.reactivex.Single as k0
import kr.fenmenix.app.model.PagedResult
import kr.fenmenix.app.model.User2

abstract class FollowApi {
    fun doFollow(i: String, to: String): k0<Unit> {
        TODO("미구현")
    }

    fun doUnFollow(i: String, to: String): k0<Unit> {
        TODO("미구현")
    }

    fun toggleFollow(i: String, to: String): k0<Boolean> {
        TODO("미구현")
    }

    fun isFollowed(i: String, to: String): k0<Boolean> {
        TODO("미구현")
    }

    /**
     * Overrides cannot redeclare the defaults below; callers get them through this base type.
     */
    abstract fun get(id: Int): k0<User2>
    abstract fun follow(id: Int): k0<User2>
    abstract fun unFollow(id: Int): k0<User2>
    abstract fun removeFollow(id: Int): k0<User2>
    /**
     * refresh has no default and follows defaulted parameters. Callers that skip keyword or page
     * must pass refresh by name.
     */
    abstract fun getFollowing(userId: Int, keyword: String? = null, page: Int = 0, refresh: Boolean): k0<PagedResult<User2>>
    abstract fun getFollower(userId: Int, keyword: String? = null, page: Int = 0, refresh: Boolean): k0<PagedResult<User2>>
    abstract fun getFollowingCount(userId: Int): k0<Int>
    abstract fun getFollowerCount(userId: Int): k0<Int>
    abstract fun subscribe(id: Int): Observable<User2>
}
