/*
 * Implements PostApi by forwarding each post operation to AppSyncRepository. Enum arguments such
 * as post type, recommend type, sort order, report category and vote state are converted to their
 * raw values first. The only work done locally is building share links from AppConfig.shareLink
 * and replacing a deleted post with Post.empty(). Subscriptions for a single post come from the
 * repository's subscribePost stream.
 */
package app.auth

import app.appsync.AppConfig
import app.appsync.AppSyncRepository
import io.reactivex.Observable
import io.reactivex.Single
import kr.fenmenix.app.t3.api.PostApi
import kr.fenmenix.app.model.Cut
import kr.fenmenix.app.model.PagedResult
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.model.RecommendType
import kr.fenmenix.app.model.ReportCategory
import kr.fenmenix.app.model.SortOrder
import kr.fenmenix.app.model.VoteState

class PostRepositoryImpl(private val appSyncService: AppSyncRepository, private val t3Config: AppConfig) : PostApi() {
    /**
     * Ignores its argument and returns Post.empty(); delete uses it so callers receive an empty
     * post rather than the one the mutation returned.
     */
    private fun emptyPost(it: Post): Post = Post.empty()


    /**
     * Only the title, tags, thumbnail URL, the post type's value and the event id are sent; no
     * other fields of item are passed.
     */
    override fun create(item: Post): Single<Post> =
        appSyncService.createPost(
            item.title,
            item.tags,
            item.thumbnailUrl,
            item.postType.value,
            item.eventId
        )


    override fun createPostAndCuts(post: Post, cuts: List<Cut>): Single<Post> =
        appSyncService.createPostAndCuts(post, cuts)


    override fun added(): Observable<Post> =
        TODO("미구현")

    override fun compelete() {
    }

    override fun delete(item: Post): Single<Post> =
        appSyncService.deletePost(item.id).map { emptyPost(it) }

    override fun deleted(): Observable<Post> =
        TODO("미구현")

    override fun get(id: Int, flag: Boolean): Single<Post> =
        appSyncService.getPost(id, flag)

    override fun getPostFeeds(query: String?, page: Int, flag: Boolean): Single<PagedResult<Post>> =
        appSyncService.getPostFeeds(query, page, flag)

    override fun getRecommendPosts(type: RecommendType, page: Int, size: Int, seed: Int?): Single<PagedResult<Post>> =
        appSyncService.getRecommendPosts(type.value, page, size, seed)

    /**
     * No request is made: the link is the configured prefix followed by the UUID. For example, a
     * prefix ending in /p/ and the UUID abc give a link ending in /p/abc.
     */
    override fun getSharePostLink(postUuid: String): Single<String> =
        Single.just("${t3Config.shareLink}${postUuid}")

    override fun gets(query: String?, page: Int, flag: Boolean): Single<PagedResult<Post>> =
        appSyncService.getPosts(query, page, flag)

    /**
     * The sort order is passed as sort.value, and the results come from the repository's ranking
     * query for the tag.
     */
    override fun getsByTag(by: String, sort: SortOrder, query: String?, page: Int, flag: Boolean): Single<PagedResult<Post>> =
        appSyncService.getRankingPostsByTag(by, sort.value, query, page, flag)

    override fun getsByUser(userId: Int, query: String?, page: Int, flag: Boolean): Single<PagedResult<Post>> =
        appSyncService.getPostsByUser(userId, query, page, flag)

    override fun getsByUserVoted(userId: Int, query: String?, page: Int, flag: Boolean): Single<PagedResult<Post>> =
        appSyncService.getPostsByUserVoted(userId, query, page, flag)

    override fun incrementViewCount(postId: Int): Single<Post> =
        appSyncService.incrementPostViewCount(postId)

    override fun reportPost(category: ReportCategory, postId: Int): Single<Int> =
        appSyncService.sendReport(category.value, postId)

    override fun sendFeedExposed(postId: Int, position: Int): Single<Int> =
        appSyncService.sendFeedExposed(postId, position)

    override fun subscribe(id: Int): Observable<Post> =
        appSyncService.subscribePost(id)

    override fun subscribes(id: Int): Observable<List<Post>> =
        TODO("not implemented")

    /**
     * Only the title, tags and thumbnail URL are updated for item.id; the post type and event id
     * are not sent.
     */
    override fun update(item: Post): Single<Post> =
        appSyncService.updatePost(item.id, item.title, item.tags, item.thumbnailUrl)

    override fun updated(): Observable<Post> =
        TODO("미구현")

    override fun vote(id: Int, state: VoteState): Single<Post> =
        appSyncService.votePost(id, state.state)

}
