package app.appsync

import app.rx.errors.composeDomain
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import io.reactivex.Single
import kr.fenmenix.app.di.BlocksQuery
import kr.fenmenix.app.di.CreateCommentMutation
import kr.fenmenix.app.di.CreateCutMutation
import kr.fenmenix.app.di.GetBackgroundImagesQuery
import kr.fenmenix.app.di.GetBannerQuery
import kr.fenmenix.app.di.GetCashQuery
import kr.fenmenix.app.di.GetCommentQuery
import kr.fenmenix.app.di.GetCommentsQuery
import kr.fenmenix.app.di.GetCutQuery
import kr.fenmenix.app.di.GetCutsQuery
import kr.fenmenix.app.di.GetFaqsQuery
import kr.fenmenix.app.di.GetFollowerQuery
import kr.fenmenix.app.di.GetFollowingQuery
import kr.fenmenix.app.di.GetUserQuery
import kr.fenmenix.app.di.decodeJson
import kr.fenmenix.app.di.toDate
import kr.fenmenix.app.model.Banner
import kr.fenmenix.app.model.BackgroundImage
import kr.fenmenix.app.model.Block
import kr.fenmenix.app.model.BlockType
import kr.fenmenix.app.model.Cash
import kr.fenmenix.app.model.Comment
import kr.fenmenix.app.model.Cut
import kr.fenmenix.app.model.Faq
import kr.fenmenix.app.model.PagedResult
import kr.fenmenix.app.model.User2
import kr.fenmenix.app.model.UserRole
import kr.fenmenix.app.model.VoteState

/**
 * Maps AppSync query results into domain models. It also copies list rows into the client store so
 * that single-item queries for the same ids can be answered from cache.
 */
class AppSyncRepository (
    private val appSyncClient: AWSAppSyncClient
){

    /**
     * A missing row list becomes an empty page. A missing token becomes "?", so the result always
     * has a non-null token.
     */
    private fun toUrlPage(src: GetBackgroundImagesQuery.BackgroundImagesPage): PagedResult<BackgroundImage> {
        return PagedResult(
            rows = src.rows()?.map {
                BackgroundImage(it.id(), it.url())
            } ?: emptyList(),
            nextToken = src.nextToken() ?: "?"
        )
    }

    /**
     * A null type maps to 0 and a null body maps to an empty string.
     */
    private fun toTextItem(it: GetBannerQuery.Banner): Banner {
        return Banner(
            it.id(),
            it.type() ?: 0,
            it.body() ?: ""
        )
    }

    /**
     * The block list carries no token, so this page's token is always "?". A null body is decoded
     * as an empty string rather than skipped.
     */
    private fun toOptionItems(src: List<BlocksQuery.Block>): PagedResult<Block> {

        return PagedResult(
            rows = src.map {
                Block(
                    it.id(),
                    BlockType.match(it.type()),
                    it.showOrder() ?: 0,
                    (it.body() ?: "").decodeJson()
                )
            },
            nextToken = "?"
        )
    }

    private fun toAmountItem(it: GetCashQuery.Cash): Cash {
        return Cash(
            it.amount()
        )
    }

    /**
     * The fifth and sixth User2 arguments are always 0 here. The user's follower and following
     * values go into later slots. A null sex stays null instead of getting a default.
     */
    private fun toComment2(it: GetCommentQuery.Comment): Comment {
        return Comment(
            it.id(),
            it.postId(),
            it.user().let { user ->
                User2(
                    user.id(),
                    user.nickname(),
                    user.profileThumbnailUrl(),
                    user.profileUrl(),
                    0,
                    0,
                    user.postCount(),
                    user.messageId(),
                    user.authProvider(),
                    user.bio(),
                    user.follower(),
                    user.following(),
                    UserRole.find(user.deleted()),
                    user.birthYear(),
                    user.sex()?.run { User2.Sex.find(this) },
                )
            },
            it.content(),
            VoteState.find(it.voteState()),
            it.voteScore() ?: 0,
            it.replyCount() ?: 0,
            it.isReply() ?: false,
            it.parentId() ?: 0,
            it.thumbnailUrl() ?: "",
            UserRole.find(it.deleted()),
            it.createdAt().toDate(),
            it.updatedAt().toDate(),
        )
    }

    // Stores every comment of the page in the cache under its single-comment query.
    private fun cacheComments2(page: GetCommentsQuery.CommentPage) {
        // A page with no rows caches nothing.
        page.rows()?.let {
            for (row in it) {
                // The row is rebuilt field by field in the GetCommentQuery shape, keeping
                // __typename, so the stored record matches what that query reads. The argument
                // order differs from the row: the user's follower and following come right after
                // profileUrl, and voteScore comes before voteState.
                val comment = GetCommentQuery.Comment(
                    row.__typename(),
                    row.id(),
                    row.postId(),
                    GetCommentQuery.User2(
                        row.user().__typename(),
                        row.user().id(),
                        row.user().nickname(),
                        row.user().profileThumbnailUrl(),
                        row.user().profileUrl(),
                        row.user().follower(),
                        row.user().following(),
                        row.user().postCount(),
                        row.user().messageId(),
                        row.user().authProvider(),
                        row.user().bio(),
                        row.user().deleted(),
                        row.user().birthYear(),
                        row.user().sex()
                    ),
                    row.content(),
                    row.voteScore(),
                    row.voteState(),
                    row.replyCount(),
                    row.isReply(),
                    row.parentId(),
                    row.thumbnailUrl(),
                    row.deleted(),
                    row.createdAt(),
                    row.updatedAt()
                )
                val data = GetCommentQuery.Data(comment)
                // The write is keyed by the comment id. Because enqueue gets no callback, this
                // method never learns whether the write succeeded.
                appSyncClient.store.write(GetCommentQuery.builder().commentId(comment.id()).build(), data)
                    .enqueue(null)
            }
        }
    }

    /**
     * This uses the same field mapping as toComment2, applied to each row. Null rows give an empty
     * page, and a null token becomes "?".
     */
    private fun toCommentPage2(src: GetCommentsQuery.CommentPage): PagedResult<Comment> {
        return PagedResult(
            rows = src.rows()?.map {
                Comment(
                    it.id(),
                    it.postId(),
                    it.user().let { user ->
                        User2(
                            user.id(),
                            user.nickname(),
                            user.profileThumbnailUrl(),
                            user.profileUrl(),
                            0,
                            0,
                            user.postCount(),
                            user.messageId(),
                            user.authProvider(),
                            user.bio(),
                            user.follower(),
                            user.following(),
                            UserRole.find(user.deleted()),
                            user.birthYear(),
                            user.sex()?.run { User2.Sex.find(this) },
                        )
                    },
                    it.content(),
                    VoteState.find(it.voteState()),
                    it.voteScore() ?: 0,
                    it.replyCount() ?: 0,
                    it.isReply() ?: false,
                    it.parentId() ?: 0,
                    it.thumbnailUrl() ?: "",
                    UserRole.find(it.deleted()),
                    it.createdAt().toDate(),
                    it.updatedAt().toDate(),
                )
            } ?: emptyList(),
            nextToken = src.nextToken() ?: "?"
        )
    }

    /**
     * The frame is decoded as JSON and turned back into a string. A null frame or a null decode
     * result leaves the frame null.
     */
    private fun toCut3(it: GetCutQuery.Cut): Cut {
        return Cut(
            it.id(),
            it.postId(),
            it.cutOrder(),
            it.text(),
            it.imageUrl(),
            it.frame()?.run { this.decodeJson()?.toString() },
            it.mode(),
            it.personaId(),
            it.createdAt().toDate(),
            it.updatedAt().toDate()
        )
    }

    // Stores every cut of the list in the cache under its single-cut query.
    private fun cacheCuts(list: List<GetCutsQuery.Cut>) {
        for (row in list) {
            // The row is copied into the GetCutQuery shape so that a later lookup of this cut id
            // can be served from the store.
            val cut = GetCutQuery.Cut(
                row.__typename(),
                row.id(),
                row.postId(),
                row.cutOrder(),
                row.text(),
                row.imageUrl(),
                row.frame(),
                row.mode(),
                row.personaId(),
                row.createdAt(),
                row.updatedAt()
            )
            val data = GetCutQuery.GetCutData(cut)
            // No callback is passed, so a failed write goes unnoticed here.
            appSyncClient.store.write(GetCutQuery.builder().cutId(cut.id()).build(), data).enqueue(null)
        }
    }

    /**
     * The cut list has no token of its own, so the page token is always "?".
     */
    private fun toCutList2(src: List<GetCutsQuery.Cut>): PagedResult<Cut> {
        return PagedResult(
            rows = src.map {
                Cut(
                    it.id(),
                    it.postId(),
                    it.cutOrder(),
                    it.text(),
                    it.imageUrl(),
                    it.frame()?.run { this.decodeJson()?.toString() },
                    it.mode(),
                    it.personaId(),
                    it.createdAt().toDate(),
                    it.updatedAt().toDate()
                )
            },
            nextToken = "?"
        )
    }

    /**
     * Null rows give an empty page, and a null token becomes "?".
     */
    private fun toQuestionPage(src: GetFaqsQuery.FaqPage): PagedResult<Faq> {
        return PagedResult(
            rows = src.rows()?.map {
                Faq(
                    it.id(),
                    it.question(),
                    it.answer()
                )
            } ?: emptyList(),
            nextToken = src.nextToken() ?: "?"
        )
    }

    // Stores every user of the page in the cache under the single-user query.
    private fun cacheUserPage(page: GetFollowerQuery.FollowerPage) {
        page.rows()?.let {
            for (row in it) {
                // The row is reshaped into GetUserQuery.User2 so that the single-user query for
                // this id reads the cached record.
                val user = GetUserQuery.User2(
                    row.__typename(),
                    row.id(),
                    row.nickname(),
                    row.profileThumbnailUrl(),
                    row.profileUrl(),
                    row.follower(),
                    row.following(),
                    row.postCount(),
                    row.messageId(),
                    row.authProvider(),
                    row.bio(),
                    row.deleted(),
                    row.birthYear(),
                    row.sex()
                )
                val data = GetUserQuery.Data(user)
                // The write is keyed by the user id and is not observed, because no callback is
                // given.
                appSyncClient.store.write(GetUserQuery.builder().userId(user.id()).build(), data)
                    .enqueue(null)
            }
        }
    }

    /**
     * Unlike the other page mappers, this one passes the token through without a "?" fallback.
     */
    private fun toUserPage2(src: GetFollowerQuery.FollowerPage): PagedResult<User2> {
        return PagedResult(
            rows = src.rows().let {
                it.map { row ->
                    User2(
                        row.id(),
                        row.nickname(),
                        row.profileThumbnailUrl(),
                        row.profileUrl(),
                        0,
                        0,
                        row.postCount(),
                        row.messageId(),
                        row.authProvider(),
                        row.bio(),
                        row.follower(),
                        row.following(),
                        UserRole.find(row.deleted()),
                        row.birthYear(),
                        row.sex()?.run { User2.Sex.find(this) },
                    )
                }
            },
            nextToken = src.nextToken()
        )
    }

    // Stores every user of the list in the cache under the single-user query.
    private fun cacheUsers(page: GetFollowingQuery.FollowingList) {
        page.rows()?.let {
            for (row in it) {
                // This is the same reshaping as cacheUserPage, applied to the following list
                // instead of the follower page.
                val user = GetUserQuery.User2(
                    row.__typename(),
                    row.id(),
                    row.nickname(),
                    row.profileThumbnailUrl(),
                    row.profileUrl(),
                    row.follower(),
                    row.following(),
                    row.postCount(),
                    row.messageId(),
                    row.authProvider(),
                    row.bio(),
                    row.deleted(),
                    row.birthYear(),
                    row.sex()
                )
                val data = GetUserQuery.Data(user)
                appSyncClient.store.write(GetUserQuery.builder().userId(user.id()).build(), data)
                    .enqueue(null)
            }
        }
    }

    /**
     * Only postId, content and thumbnailUrl are sent, and every other field of the argument is
     * ignored. The returned comment is built from the mutation's result, not from the argument.
     */
    fun createComment(comment: Comment): Single<Comment> {
        return AppSyncQueryAdapter(appSyncClient).mapToSingle(
            CreateCommentMutation.builder()
                .postId(comment.postId)
                .content(comment.content)
                .thumbnailUrl(comment.thumbnailUrl)
                .build()
        ) { it.createComment() }.map { toComment(it) }.composeDomain()
    }

    fun createCut(
        postId: Int,
        cutOrder: Int?,
        text: String?,
        imageUrl: String?,
        frame: String?,
        mode: String?,
        personaId: String?
    ): Single<Cut> {
        // onErrorReturn turns any error from the mutation or the mapping into the value from
        // cutOrEmpty. Callers therefore never see those errors through onError.
        return AppSyncQueryAdapter(appSyncClient).mapToSingle(
            CreateCutMutation.builder()
                .postId(postId)
                .cutOrder(cutOrder)
                .text(text)
                .imageUrl(imageUrl)
                .frame(frame)
                .mode(mode)
                .personaId(personaId)
                .build()
        ) { it.createCut() }.map { toCutSummary(it) }
            .onErrorReturn(::cutOrEmpty)
    }

}
