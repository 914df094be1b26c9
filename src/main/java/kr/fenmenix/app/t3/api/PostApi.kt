/*
 * Describes the post backend as an abstract class. Subclasses must supply creation, update, paged
 * and single lookups, voting, compelete and the Observable streams, while each open member may be
 * overridden on its own. Requests return an RxJava Single; subscribe, subscribes, updated, deleted
 * and added return Observables.
 */
package kr.fenmenix.app.t3.api

import io.reactivex.Observable
import io.reactivex.Single
import kr.fenmenix.app.model.Cut
import kr.fenmenix.app.model.PagedResult
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.model.RecommendType
import kr.fenmenix.app.model.ReportCategory
import kr.fenmenix.app.model.SortOrder
import kr.fenmenix.app.model.VoteState

abstract class PostApi {
    abstract fun create(item: Post): Single<Post>

    abstract fun update(item: Post): Single<Post>

    open fun delete(item: Post): Single<Post> {
        TODO("미구현")
    }

    /**
     * Casts to Post and calls the Post overload, which resolution picks as more specific; a null
     * or non-Post argument throws at the cast before that overload is reached.
     */
    open fun delete(item: Any?): Single<*> {
        return delete((item as Post))
    }

    /**
     * Unlike the paged follow queries, page and refresh have no defaults here.
     */
    abstract fun gets(keyword: String?, page: Int, refresh: Boolean): Single<PagedResult<Post>>

    abstract fun get(id: Int, refresh: Boolean): Single<Post>

    open fun getRecommendPosts(type: RecommendType, page: Int, size: Int, count: Int? = 3): Single<PagedResult<Post>> {
        TODO("미구현")
    }

    abstract fun vote(id: Int, state: VoteState): Single<Post>

    /**
     * Emits List<Post> for an id, where subscribe emits single Post values.
     */
    abstract fun subscribes(id: Int): Observable<List<Post>>

    abstract fun subscribe(id: Int): Observable<Post>

    abstract fun updated(): Observable<Post>

    abstract fun deleted(): Observable<Post>

    abstract fun compelete()

    abstract fun added(): Observable<Post>

    open fun createPostAndCuts(post: Post, cuts: List<Cut>): Single<Post> {
        TODO("미구현")
    }

    open fun getPostFeeds(keyword: String?, page: Int, refresh: Boolean): Single<PagedResult<Post>> {
        TODO("미구현")
    }

    open fun getsByTag(by: String, sort: SortOrder, keyword: String?, page: Int, refresh: Boolean): Single<PagedResult<Post>> {
        TODO("미구현")
    }

    open fun reportPost(category: ReportCategory, postId: Int): Single<Int> {
        TODO("미구현")
    }

    open fun sendFeedExposed(postId: Int, position: Int): Single<Int> {
        TODO("미구현")
    }

    open fun getSharePostLink(postUuid: String): Single<String> {
        TODO("미구현")
    }

    open fun incrementViewCount(id: Int): Single<Post> {
        TODO("미구현")
    }

    open fun getsByUser(userId: Int, keyword: String?, page: Int, refresh: Boolean): Single<PagedResult<Post>> {
        TODO("미구현")
    }

    open fun getsByUserVoted(userId: Int, keyword: String?, page: Int, refresh: Boolean): Single<PagedResult<Post>> {
        TODO("미구현")
    }
}
