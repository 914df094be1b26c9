package app.appsync

import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import kr.fenmenix.app.di.CreateCutMutation
import kr.fenmenix.app.di.CreateCutsMutation
import kr.fenmenix.app.di.CreatePostAndCutMutation
import kr.fenmenix.app.di.CreatePostMutation
import kr.fenmenix.app.di.StoreItemQuery
import kr.fenmenix.app.di.StoreItemsQuery
import kr.fenmenix.app.di.UpdateCutMutation
import kr.fenmenix.app.di.UpdateCutsMutation
import kr.fenmenix.app.di.UpdatePostMutation
import kr.fenmenix.app.di.UpdateUserMutation
import kr.fenmenix.app.di.VoteCommentMutation
import kr.fenmenix.app.di.decodeJson
import kr.fenmenix.app.di.toDate
import kr.fenmenix.app.model.Comment
import kr.fenmenix.app.model.Cut
import kr.fenmenix.app.model.PagedResult
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.model.PostType
import kr.fenmenix.app.model.Seller
import kr.fenmenix.app.model.StoreItem
import kr.fenmenix.app.model.User2 as User
import kr.fenmenix.app.model.UserRole
import kr.fenmenix.app.model.VoteState

object AppSyncRepository {

    /**
     * With networkOnly false this reads only the local cache and never falls back to the network,
     * so an uncached query yields no data.
     */
    private fun getResponseFetcher(networkOnly: Boolean) =
        if (networkOnly) AppSyncResponseFetchers.NETWORK_ONLY else AppSyncResponseFetchers.CACHE_ONLY

    /**
     * A null frame stays null. Otherwise the string goes through decodeJson and the result's
     * toString() is stored, not the raw response text. The other cut mappers below repeat this
     * shape and must stay in step.
     */
    private fun UpdateCutMutation.Cut.toCut() =
        Cut(
            id(),
            postId(),
            cutOrder(),
            text(),
            imageUrl(),
            frame()?.decodeJson()?.toString(),
            mode(),
            personaId(),
            createdAt().toDate(),
            updatedAt().toDate()
        )

    private fun CreateCutMutation.Cut.toCut() =
        Cut(
            id(),
            postId(),
            cutOrder(),
            text(),
            imageUrl(),
            frame()?.decodeJson()?.toString(),
            mode(),
            personaId(),
            createdAt().toDate(),
            updatedAt().toDate()
        )

    /**
     * A null purchased count becomes 0. seller() is read twice and is assumed non-null.
     */
    private fun StoreItemQuery.StoreItem.toProduct() =
        StoreItem(
            id(),
            type(),
            purchased()?.toInt() ?: 0,
            price(),
            name(),
            Seller(seller().id(), seller().name()),
            thumbnailUrl(),
            content(),
            createdAt().toDate(),
            updatedAt().toDate()
        )

    private fun List<UpdateCutsMutation.Cut>.toCutList() = map { it.toCut2() }

    private fun UpdateCutsMutation.Cut.toCut2() =
        Cut(
            id(),
            postId(),
            cutOrder(),
            text(),
            imageUrl(),
            frame()?.decodeJson()?.toString(),
            mode(),
            personaId(),
            createdAt().toDate(),
            updatedAt().toDate()
        )

    /**
     * The throwable is dropped and a placeholder Cut is returned, so callers cannot tell a failed
     * call from an empty result.
     */
    private fun Throwable.catchCutOrEmpty() = Cut.empty()

    /**
     * Like catchCutOrEmpty, the error is discarded in favour of StoreItem.empty().
     */
    private fun Throwable.catchProductOrEmpty() = StoreItem.empty()

    /**
     * The embedded User's fifth and sixth arguments are always 0 here, whatever the response
     * holds. The Post's list argument is always empty, nullable text fields default to "", and
     * nullable numbers default to 0.
     */
    private fun UpdatePostMutation.Post.toPost() =
        Post(
            id(),
            title(),
            tags() ?: "",
            User(
                user().id(),
                user().nickname(),
                user().profileThumbnailUrl(),
                user().profileUrl(),
                0,
                0,
                user().postCount(),
                user().messageId(),
                user().authProvider(),
                user().bio(),
                user().follower(),
                user().following(),
                UserRole.find(user().deleted()),
                user().birthYear(),
                user().sex()?.let {
                    // A null sex stays null; only a present value goes through User.Sex.find.
                    User.Sex.find(it)
                }
            ),
            listOf(),
            VoteState.find(voteState()),
            voteScore()?.toInt() ?: 0,
            commentCount()?.toInt() ?: 0,
            viewCount()?.toInt() ?: 0,
            UserRole.find(deleted()),
            createdAt().toDate(),
            updatedAt().toDate(),
            thumbnailUrl() ?: "",
            uuid() ?: "",
            PostType.find(postType()),
            eventId()?.toInt() ?: 0
        )

    private fun List<CreateCutsMutation.CreateCutsCut>.toCutListFromQuery() = map { it.toCutFromQuery() }

    private fun CreateCutsMutation.CreateCutsCut.toCutFromQuery() =
        Cut(
            id(),
            postId(),
            cutOrder(),
            text(),
            imageUrl(),
            frame()?.decodeJson()?.toString(),
            mode(),
            personaId(),
            createdAt().toDate(),
            updatedAt().toDate()
        )

    /**
     * A missing nextToken becomes "?", not "" or null, so a caller that tests for an empty token
     * to detect the last page will not see it end. A null rows list becomes an empty page instead.
     */
    private fun StoreItemsQuery.StoreItemsPage.toProductPage() =
        PagedResult(
            rows()?.map {
                // The fields and defaults must match toProduct so single and paged items look
                // alike.
                StoreItem(
                    it.id(),
                    it.type(),
                    it.purchased()?.toInt() ?: 0,
                    it.price(),
                    it.name(),
                    Seller(it.seller().id(), it.seller().name()),
                    it.thumbnailUrl(),
                    it.content(),
                    it.createdAt().toDate(),
                    it.updatedAt().toDate()
                )
            } ?: listOf(),
            nextToken() ?: "?"
        )

    /**
     * This follows the same field order and fixed zeros as the users embedded in posts and
     * comments.
     */
    private fun UpdateUserMutation.User.toUser() =
        User(
            id(),
            nickname(),
            profileThumbnailUrl(),
            profileUrl(),
            0,
            0,
            postCount(),
            messageId(),
            authProvider(),
            bio(),
            follower(),
            following(),
            UserRole.find(deleted()),
            birthYear(),
            sex()?.let {
                User.Sex.find(it)
            }
        )

    /**
     * This is identical to toPost; change both together.
     */
    private fun CreatePostMutation.Post.toPost2() =
        Post(
            id(),
            title(),
            tags() ?: "",
            User(
                user().id(),
                user().nickname(),
                user().profileThumbnailUrl(),
                user().profileUrl(),
                0,
                0,
                user().postCount(),
                user().messageId(),
                user().authProvider(),
                user().bio(),
                user().follower(),
                user().following(),
                UserRole.find(user().deleted()),
                user().birthYear(),
                user().sex()?.let {
                    User.Sex.find(it)
                }
            ),
            listOf(),
            VoteState.find(voteState()),
            voteScore()?.toInt() ?: 0,
            commentCount()?.toInt() ?: 0,
            viewCount()?.toInt() ?: 0,
            UserRole.find(deleted()),
            createdAt().toDate(),
            updatedAt().toDate(),
            thumbnailUrl() ?: "",
            uuid() ?: "",
            PostType.find(postType()),
            eventId()?.toInt() ?: 0
        )

    /**
     * The error is discarded; callers get an empty StoreItem page.
     */
    private fun Throwable.catchProductPageOrEmpty() = PagedResult.empty<StoreItem>()

    /**
     * A null isReply becomes false and a null parentId becomes 0, so a missing parent reads as id
     * 0.
     */
    private fun VoteCommentMutation.VoteComment.toComment() =
        Comment(
            id(),
            postId(),
            User(
                user().id(),
                user().nickname(),
                user().profileThumbnailUrl(),
                user().profileUrl(),
                0,
                0,
                user().postCount(),
                user().messageId(),
                user().authProvider(),
                user().bio(),
                user().follower(),
                user().following(),
                UserRole.find(user().deleted()),
                user().birthYear(),
                user().sex()?.let {
                    User.Sex.find(it)
                }
            ),
            content(),
            VoteState.find(voteState()),
            voteScore()?.toInt() ?: 0,
            replyCount()?.toInt() ?: 0,
            isReply() ?: false,
            parentId() ?: 0,
            thumbnailUrl() ?: "",
            UserRole.find(deleted()),
            createdAt().toDate(),
            updatedAt().toDate()
        )

    /**
     * This is the same mapping as toPost and toPost2, with the same fixed zeros and empty list.
     */
    private fun CreatePostAndCutMutation.Post.toPostFromRecord() =
        Post(
            id(),
            title(),
            tags() ?: "",
            User(
                user().id(),
                user().nickname(),
                user().profileThumbnailUrl(),
                user().profileUrl(),
                0,
                0,
                user().postCount(),
                user().messageId(),
                user().authProvider(),
                user().bio(),
                user().follower(),
                user().following(),
                UserRole.find(user().deleted()),
                user().birthYear(),
                user().sex()?.let {
                    User.Sex.find(it)
                }
            ),
            listOf(),
            VoteState.find(voteState()),
            voteScore()?.toInt() ?: 0,
            commentCount()?.toInt() ?: 0,
            viewCount()?.toInt() ?: 0,
            UserRole.find(deleted()),
            createdAt().toDate(),
            updatedAt().toDate(),
            thumbnailUrl() ?: "",
            uuid() ?: "",
            PostType.find(postType()),
            eventId()?.toInt() ?: 0
        )
}
