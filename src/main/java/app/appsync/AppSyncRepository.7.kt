package app.appsync

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import io.reactivex.Single as k0
import app.rx.errors.composeDomain
import kr.fenmenix.app.comment.scalar.PersonaPost
import kr.fenmenix.app.comment.scalar.PostCreate
import kr.fenmenix.app.di.BlocksQuery
import kr.fenmenix.app.di.CreateCutsMutation
import kr.fenmenix.app.di.CreatePostAndCutMutation
import kr.fenmenix.app.di.CreatePostMutation
import kr.fenmenix.app.di.CreateReplyMutation
import kr.fenmenix.app.di.DeleteCommentMutation
import kr.fenmenix.app.di.DeleteCutMutation
import kr.fenmenix.app.di.DeleteMessageInBoxMutation
import kr.fenmenix.app.di.DeletePostMutation
import kr.fenmenix.app.di.ExchangeCashMutation
import kr.fenmenix.app.di.FollowMutation
import kr.fenmenix.app.di.GetBackgroundImagesQuery
import kr.fenmenix.app.di.GetBannerQuery
import kr.fenmenix.app.di.GetCashQuery
import kr.fenmenix.app.di.GetCommentQuery
import kr.fenmenix.app.di.GetCommentsQuery
import kr.fenmenix.app.di.GetCutQuery
import kr.fenmenix.app.di.GetCutsQuery
import kr.fenmenix.app.di.GetFaqsQuery
import kr.fenmenix.app.di.GetFollowerCountQuery
import kr.fenmenix.app.di.GetFollowerQuery
import kr.fenmenix.app.model.BackgroundImage
import kr.fenmenix.app.model.Banner
import kr.fenmenix.app.model.Block
import kr.fenmenix.app.model.Cash
import kr.fenmenix.app.model.Comment
import kr.fenmenix.app.model.Cut
import kr.fenmenix.app.model.ExchangeResult
import kr.fenmenix.app.model.Faq
import kr.fenmenix.app.model.InboxMessage
import kr.fenmenix.app.model.PagedResult
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.model.User2

/**
 * Each method builds a new query or mutation mapper around the shared client and ends with
 * composeDomain.
 */
class AppSyncRepository(private val appSyncClient: AWSAppSyncClient) {
    fun createCuts(postId: Int, cuts: List<Cut>): k0<List<Cut>> {
        val adapter = AWSAppSyncMutationMapper(appSyncClient)
        val mutation = CreateCutsMutation.builder()
            .postId(postId)
            .cuts(cuts.map {
                // Each PersonaPost takes postId from its own Cut, not from the postId argument, so
                // the two values can differ if the caller builds cuts for another post.
                PersonaPost.builder()
                    .postId(it.postId)
                    .cutOrder(it.cutOrder)
                    .text(it.text)
                    .imageUrl(it.imageUrl)
                    .frame(it.frame)
                    .mode(it.mode)
                    .personaId(it.personaId)
                    .build()
            }).build()

        // The mutation-level postId and the per-cut postIds are both sent. The response list is
        // mapped with toCutListFromQuery.
        return adapter.mapToSingle(mutation) { it.createCuts() }
            .map { it.toCutListFromQuery() }
            .composeDomain()
    }

    fun createPost(title: String, tags: String, thumbnailUrl: String, postType: Int, eventId: Int): k0<Post> {
        val adapter = AWSAppSyncMutationMapper(appSyncClient)
        val mutation = CreatePostMutation.builder()
            .title(title)
            .tags(tags)
            .thumbnailUrl(thumbnailUrl)
            .postType(postType)
            .eventId(eventId)
            .build()

        return adapter.mapToSingle(mutation) { it.createPost() }
            .map { it.toPostFromSummary() }
            .composeDomain()
    }

    fun createPostAndCuts(post: Post, cuts: List<Cut>): k0<Post> {
        val adapter = AWSAppSyncMutationMapper(appSyncClient)
        // PostCreate carries no eventId, unlike createPost. postType is sent as its Int value.
        val mutation = CreatePostAndCutMutation.builder()
            .post(PostCreate.builder()
                .title(post.title)
                .tags(post.tags)
                .thumbnailUrl(post.thumbnailUrl)
                .postType(post.postType.value)
                .build())
            .cuts(cuts.map {
                // Cuts are sent with whatever postId each Cut already holds, even though the post
                // is created in the same mutation.
                PersonaPost.builder()
                    .postId(it.postId)
                    .cutOrder(it.cutOrder)
                    .text(it.text)
                    .imageUrl(it.imageUrl)
                    .frame(it.frame)
                    .mode(it.mode)
                    .personaId(it.personaId)
                    .build()
            })
            .build()

        // The response is mapped with toPostFromRecord, while createPost uses toPostFromSummary,
        // so the two creation paths read differently shaped results.
        return adapter.mapToSingle(mutation) { it.createPostAndCut() }
            .map { it.toPostFromRecord() }
            .composeDomain()
    }

    fun createReply(comment: Comment): k0<Comment> {
        val adapter = AWSAppSyncMutationMapper(appSyncClient)
        val mutation = CreateReplyMutation.builder()
            .parentId(comment.parentId)
            .content(comment.content)
            .thumbnailUrl(comment.thumbnailUrl)
            .build()

        return adapter.mapToSingle(mutation) { it.createReply() }
            .map { it.toReply() }
            .composeDomain()
    }

    fun deleteComment(commentId: Int): k0<Comment> {
        val adapter = AWSAppSyncMutationMapper(appSyncClient)
        val mutation = DeleteCommentMutation.builder()
            .commentId(commentId)
            .build()

        return adapter.mapToSingle(mutation) { it.deleteComment() }
            .map { it.toComment() }
            .composeDomain()
    }

    fun deleteCut(cutId: Int): k0<Int> {
        val adapter = AWSAppSyncMutationMapper(appSyncClient)
        val mutation = DeleteCutMutation.builder()
            .cutId(cutId)
            .build()

        // The server's Int is returned as is, with no domain mapping step.
        return adapter.mapToSingle(mutation) { it.deleteCut() }
            .composeDomain()
    }

    fun deleteMessageInBox(messageId: Int): k0<InboxMessage> {
        val adapter = AWSAppSyncMutationMapper(appSyncClient)
        val mutation = DeleteMessageInBoxMutation.builder()
            .messageId(messageId)
            .build()

        return adapter.mapToSingle(mutation) { it.deleteMessageInBox() }
            .map { it.toNotice() }
            .composeDomain()
    }

    fun deletePost(postId: Int): k0<Post> {
        val adapter = AWSAppSyncMutationMapper(appSyncClient)
        val mutation = DeletePostMutation.builder()
            .postId(postId)
            .build()

        return adapter.mapToSingle(mutation) { it.deletePost() }
            .map { it.toPostRecord() }
            .composeDomain()
    }

    /**
     * Both arguments are nullable and reach the mutation unchanged. This method does not check
     * whether either is set.
     */
    fun exchangeCash(point: Int?, receipt: String?): k0<ExchangeResult> {
        val adapter = AWSAppSyncMutationMapper(appSyncClient)
        val mutation = ExchangeCashMutation.builder()
            .point(point)
            .receipt(receipt)
            .build()

        return adapter.mapToSingle(mutation) { it.exchangeCash() }
            .map { it.toPaymentResult() }
            .composeDomain()
    }

    fun follow(followingId: Int): k0<User2> {
        val adapter = AWSAppSyncMutationMapper(appSyncClient)
        val mutation = FollowMutation.builder()
            .followingId(followingId)
            .build()

        return adapter.mapToSingle(mutation) { it.follow() }
            .map { it.toProfile() }
            .composeDomain()
    }

    /**
     * A null nextToken is passed through as is. A token from a previous page continues from that
     * page.
     */
    fun getBackgroundImages(nextToken: String?, limit: Int, force: Boolean): k0<PagedResult<BackgroundImage>> {
        val adapter = AWSAppSyncQueryMapper(appSyncClient)
        val query = GetBackgroundImagesQuery.builder()
            .nextToken(nextToken)
            .limit(limit)
            .build()

        return adapter.mapToSingle(query, getResponseFetcher(force)) { it.getBackgroundImages() }
            .map { it.toUrlPage() }
            .composeDomain()
    }

    fun getBanner(type: Int): k0<Banner> {
        val adapter = AWSAppSyncQueryMapper(appSyncClient)
        val query = GetBannerQuery.builder()
            .type(type)
            .build()

        // Always passes true, so callers cannot choose the fetch mode for banners the way other
        // queries do with force.
        return adapter.mapToSingle(query, getResponseFetcher(true)) { it.getBanner() }
            .map { it.toTextItem() }
            .composeDomain()
    }

    fun getBlocks(force: Boolean): k0<PagedResult<Block>> {
        val adapter = AWSAppSyncQueryMapper(appSyncClient)
        val query = BlocksQuery.builder().build()

        // BlocksQuery takes no paging arguments, so the whole result is fetched in one request.
        return adapter.mapToSingle(query, getResponseFetcher(force)) { it.getBlocks() }
            .map { it.toOptionItems() }
            .composeDomain()
    }

    fun getCash(): k0<Cash> {
        val adapter = AWSAppSyncQueryMapper(appSyncClient)
        val query = GetCashQuery.builder().build()

        // The response fetcher keeps its default value
        return adapter.mapToSingle(query) { it.getCash() }
            .map { it.toAmountItem() }
            .composeDomain()
    }

    fun getComment(commentId: Int, force: Boolean): k0<Comment> {
        val adapter = AWSAppSyncQueryMapper(appSyncClient)
        val query = GetCommentQuery.builder()
            .commentId(commentId)
            .build()

        return adapter.mapToSingle(query, getResponseFetcher(force)) { it.getComment() }
            .map { it.toComment() }
            .composeDomain()
    }

    fun getComments(postId: Int, nextToken: String?, limit: Int, force: Boolean): k0<PagedResult<Comment>> {
        val adapter = AWSAppSyncQueryMapper(appSyncClient)
        val query = GetCommentsQuery.builder()
            .postId(postId)
            .nextToken(nextToken)
            .limit(limit)
            .build()

        // Caching runs in doOnSuccess before map, so the cache receives the raw server response
        // rather than the domain page. An exception thrown while caching turns the result into an
        // error.
        return adapter.mapToSingle(query, getResponseFetcher(force)) { it.getComments() }
            .doOnSuccess { it.cacheComments() }
            .map { it.toCommentPage() }
            .composeDomain()
    }

    fun getCut(cutId: Int, force: Boolean): k0<Cut> {
        val adapter = AWSAppSyncQueryMapper(appSyncClient)
        val query = GetCutQuery.builder()
            .cutId(cutId)
            .build()

        return adapter.mapToSingle(query, getResponseFetcher(force)) { it.getCut() }
            .map { it.toCut() }
            .composeDomain()
    }

    fun getCuts(postId: Int, nextToken: String?, limit: Int, force: Boolean): k0<PagedResult<Cut>> {
        val adapter = AWSAppSyncQueryMapper(appSyncClient)
        val query = GetCutsQuery.builder()
            .postId(postId)
            .build()

        // Only postId goes into this query, so the nextToken and limit arguments have no effect on
        // the request; caching runs on the raw response before it is mapped.
        return adapter.mapToSingle(query, getResponseFetcher(force)) { it.getCuts() }
            .doOnSuccess { it.cacheCuts() }
            .map { it.toCutList() }
            .composeDomain()
    }

    fun getFaqs(nextToken: String?, limit: Int, force: Boolean): k0<PagedResult<Faq>> {
        val adapter = AWSAppSyncQueryMapper(appSyncClient)
        val query = GetFaqsQuery.builder()
            .nextToken(nextToken)
            .limit(limit)
            .build()

        return adapter.mapToSingle(query, getResponseFetcher(force)) { it.getFaqs() }
            .map { it.toQuestionPage() }
            .composeDomain()
    }

    fun getFollower(userId: Int, nextToken: String?, limit: Int, force: Boolean): k0<PagedResult<User2>> {
        val adapter = AWSAppSyncQueryMapper(appSyncClient)
        val query = GetFollowerQuery.builder().userId(userId).nextToken(nextToken).limit(limit).build()

        // As with comments, the raw follower page is cached before it is mapped to User2 items.
        return adapter.mapToSingle(query, getResponseFetcher(force)) { it.getFollower() }
            .doOnSuccess { it.cacheUserPage() }
            .map { it.toUserPage() }
            .composeDomain()
    }

    fun getFollowerCount(userId: Int): k0<Int> {
        val adapter = AWSAppSyncQueryMapper(appSyncClient)
        val query = GetFollowerCountQuery.builder().userId(userId).build()

        // The response fetcher keeps its default value
        return adapter.mapToSingle(query) { it.getFollowerCount() }
            .composeDomain()
    }

}
