package kr.fenmenix.app.t3.api

import io.reactivex.Observable as b0
import io.reactivex.Single as k0
import kr.fenmenix.app.model.Cut
import kr.fenmenix.app.model.PagedResult
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.model.RecommendType
import kr.fenmenix.app.model.ReportCategory
import kr.fenmenix.app.model.SortOrder
import kr.fenmenix.app.model.VoteState

/**
 * Subclasses must implement the abstract members and may override the open ones one at a time.
 */
abstract class PostApi {
    abstract fun create(item: Post): k0<Post>

    abstract fun update(item: Post): k0<Post>

    /**
     * A call with an argument typed as Post picks this overload directly. One typed as Any? goes
     * through the overload below.
     */
    open fun delete(item: Post): k0<Post> {
        TODO("미구현")
    }

    /**
     * Forwards to delete(Post). A null or non-Post item throws at the cast before delete(Post) is
     * reached.
     */
    open fun delete(item: Any?): k0<*> {
        return delete((item as Post))
    }

    abstract fun gets(keyword: String?, page: Int, refresh: Boolean): k0<PagedResult<Post>>

    abstract fun get(id: Int, refresh: Boolean): k0<Post>

    /**
     * count defaults to 3 and is nullable, so callers may also pass null explicitly.
     */
    open fun getRecommendPosts(type: RecommendType, page: Int, size: Int, count: Int? = 3): k0<PagedResult<Post>> {
        TODO("미구현")
    }

    abstract fun vote(id: Int, state: VoteState): k0<Post>

    abstract fun subscribes(id: Int): b0<List<Post>>

    abstract fun subscribe(id: Int): b0<Post>

    abstract fun updated(): b0<Post>

    abstract fun deleted(): b0<Post>

    abstract fun compelete()

    abstract fun added(): b0<Post>

    open fun createPostAndCuts(post: Post, cuts: List<Cut>): k0<Post> {
        TODO("미구현")
    }

    open fun getPostFeeds(keyword: String?, page: Int, refresh: Boolean): k0<PagedResult<Post>> {
        TODO("미구현")
    }

    open fun getsByTag(by: String, sort: SortOrder, keyword: String?, page: Int, refresh: Boolean): k0<PagedResult<Post>> {
        TODO("미구현")
    }

    open fun reportPost(category: ReportCategory, postId: Int): k0<Int> {
        TODO("미구현")
    }

    open fun sendFeedExposed(postId: Int, position: Int): k0<Int> {
        TODO("미구현")
    }

    open fun getSharePostLink(postUuid: String): k0<String> {
        TODO("미구현")
    }

    open fun incrementViewCount(id: Int): k0<Post> {
        TODO("미구현")
    }

    open fun getsByUser(userId: Int, keyword: String?, page: Int, refresh: Boolean): k0<PagedResult<Post>> {
        TODO("미구현")
    }

    open fun getsByUserVoted(userId: Int, keyword: String?, page: Int, refresh: Boolean): k0<PagedResult<Post>> {
        TODO("미구현")
    }
}
