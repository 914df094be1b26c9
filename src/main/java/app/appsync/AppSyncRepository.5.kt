package app.appsync

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import javax.inject.Inject
import kr.fenmenix.app.di.CreateReplyMutation
import kr.fenmenix.app.di.DeleteCommentMutation
import kr.fenmenix.app.di.DeleteMessageInBoxMutation
import kr.fenmenix.app.di.DeletePostMutation
import kr.fenmenix.app.di.ExchangeCashMutation
import kr.fenmenix.app.di.FollowMutation
import kr.fenmenix.app.di.GetPostQuery
import kr.fenmenix.app.di.GetTermsHistoryQuery
import kr.fenmenix.app.di.GetTermsQuery
import kr.fenmenix.app.di.GetUserQuery
import kr.fenmenix.app.di.IncrementPostViewCountMutation
import kr.fenmenix.app.di.VotePostMutation
import kr.fenmenix.app.di.toDate
import kr.fenmenix.app.model.AlertType
import kr.fenmenix.app.model.Point as Amount
import kr.fenmenix.app.model.Cash
import kr.fenmenix.app.model.Comment
import kr.fenmenix.app.model.ConsentType
import kr.fenmenix.app.model.ExchangeResult
import kr.fenmenix.app.model.InboxItem
import kr.fenmenix.app.model.InboxMessage
import kr.fenmenix.app.model.MessageBody
import kr.fenmenix.app.model.NotificationType
import kr.fenmenix.app.model.PagedResult
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.model.PostType
import kr.fenmenix.app.model.PurchaseResult
import kr.fenmenix.app.model.User2
import kr.fenmenix.app.model.UserRole
import kr.fenmenix.app.model.VoteState

/**
 * Turns the generated AppSync response types into app models and writes vote results into the
 * client's local store. All operations use the single injected AWSAppSyncClient.
 */
class AppSyncRepository @Inject constructor(
    private val appSyncClient: AWSAppSyncClient
) {

    private fun List<GetTermsQuery.Term>.toTerms(): PagedResult<InboxItem> {
        val list = map {
            // Null content becomes an empty string. The title is used both as the display title
            // and as the key for ConsentType.find.
            InboxItem(it.id(), ConsentType.find(it.title()), it.title(), it.link(), it.content() ?: "", it.isOptional(), it.createdAt().toDate())
        }
        // The terms query carries no next token, so the fixed "?" is used. It matches the fallback
        // in toTermsHistory, so both results mark the end of paging the same way.
        return PagedResult(list, "?")
    }

    private fun GetTermsHistoryQuery.TermsHistory.toTermsHistory(): PagedResult<InboxItem> {
        // A null rows() yields an empty list rather than a null result.
        val list = rows()?.map {
            InboxItem(it.id(), ConsentType.find(it.title()), it.title(), it.link(), it.content() ?: "", it.isOptional(), it.createdAt().toDate())
        } ?: listOf()
        return PagedResult(list, nextToken() ?: "?")
    }

    /**
     * Builds a Comment from a deleted comment's payload. When the response has no isReply value it
     * is treated as a reply (true); parentId falls back to 0.
     */
    private fun DeleteCommentMutation.Comment.toComment(): Comment {
        return Comment(
            id(),
            postId(),
            User2(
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
                    // Sex.find runs only for a non-null sex; a null sex stays null in User2.
                    User2.Sex.find(
                        it
                    )
                }
            ),
            content(),
            VoteState.find(voteState()),
            voteScore() ?: 0,
            replyCount() ?: 0,
            isReply() ?: true,
            parentId() ?: 0,
            thumbnailUrl() ?: "",
            UserRole.find(deleted()),
            createdAt().toDate(),
            updatedAt().toDate()
        )
    }

    /**
     * Same mapping as toComment, except that a missing isReply defaults to false here.
     */
    private fun CreateReplyMutation.Reply.toReply(): Comment {
        return Comment(
            id(),
            postId(),
            User2(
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
                    User2.Sex.find(
                        it
                    )
                }
            ),
            content(),
            VoteState.find(voteState()),
            voteScore() ?: 0,
            replyCount() ?: 0,
            isReply() ?: false,
            parentId() ?: 0,
            thumbnailUrl() ?: "",
            UserRole.find(deleted()),
            createdAt().toDate(),
            updatedAt().toDate()
        )
    }

    /**
     * The two zero arguments are never filled from the response; every User2 built in this file
     * sets them to 0.
     */
    private fun GetUserQuery.User2.toUser(): User2 {
        return User2(
            id(),
            (nickname()),
            (profileThumbnailUrl()),
            (profileUrl()),
            0,
            0,
            (postCount()),
            (messageId()),
            (authProvider()),
            (bio()),
            (follower()),
            (following()),
            (UserRole.find(deleted())),
            (birthYear()),
            sex()?.let {
                User2.Sex.find(
                    it
                )
            }
        )
    }

    /**
     * Category and type go through AlertType.find and NotificationType.find; the body is wrapped
     * as-is in MessageBody.
     */
    private fun DeleteMessageInBoxMutation.DeleteMessageInBox.toNotice(): InboxMessage {
        return InboxMessage(
            id(),
            AlertType.find(category()),
            NotificationType.find(type()),
            MessageBody(body()),
            readed(),
            createdAt().toDate(),
            updatedAt().toDate()
        )
    }

    /**
     * The post's comment list is always empty here. Missing counts become 0, and missing strings
     * (tags, thumbnailUrl, uuid) become "".
     */
    private fun IncrementPostViewCountMutation.IncrementedPost.toPostDetail(): Post {
        return Post(
            id(),
            title(),
            tags() ?: "",
            User2(
                user().id(),
                user().nickname(),
                user().profileThumbnailUrl(),
                user().profileUrl(),
                0, 0,
                user().postCount(),
                user().messageId(),
                user().authProvider(),
                user().bio(),
                user().follower(),
                user().following(),
                UserRole.find(user().deleted()),
                user().birthYear(),
                user().sex()?.let {
                    User2.Sex.find(
                        it
                    )
                }
            ),
            listOf(),
            VoteState.find(voteState()),
            voteScore() ?: 0,
            commentCount() ?: 0,
            viewCount() ?: 0,
            UserRole.find(deleted()),
            createdAt().toDate(),
            updatedAt().toDate(),
            thumbnailUrl() ?: "",
            uuid() ?: "",
            PostType.find(postType()),
            eventId() ?: 0
        )
    }

    /**
     * Same field defaults as toPostDetail. The result holds no comments, and a missing eventId
     * becomes 0.
     */
    private fun DeletePostMutation.Post.toPostSummary(): Post {
        return Post(
            id(),
            title(),
            tags() ?: "",
            User2(
                user().id(),
                user().nickname(),
                user().profileThumbnailUrl(),
                user().profileUrl(),
                0, 0,
                user().postCount(),
                user().messageId(),
                user().authProvider(),
                user().bio(),
                user().follower(),
                user().following(),
                UserRole.find(user().deleted()),
                user().birthYear(),
                user().sex()?.let {
                    User2.Sex.find(
                        it
                    )
                }
            ),
            listOf(),
            VoteState.find(voteState()),
            voteScore() ?: 0,
            commentCount() ?: 0,
            viewCount() ?: 0,
            UserRole.find(deleted()),
            createdAt().toDate(),
            updatedAt().toDate(),
            thumbnailUrl() ?: "",
            uuid() ?: "",
            PostType.find(postType()),
            eventId() ?: 0
        )
    }

    /**
     * Same defaults as toPostDetail. writePostToStore caches the raw, un-defaulted values of the
     * same VotePost.
     */
    private fun VotePostMutation.VotePost.toVotedPost(): Post {
        return Post(
            id(),
            title(),
            tags() ?: "",
            User2(
                user().id(),
                user().nickname(),
                user().profileThumbnailUrl(),
                user().profileUrl(),
                0, 0,
                user().postCount(),
                user().messageId(),
                user().authProvider(),
                user().bio(),
                user().follower(),
                user().following(),
                UserRole.find(user().deleted()),
                user().birthYear(),
                user().sex()?.let {
                    User2.Sex.find(
                        it
                    )
                }
            ),
            listOf(),
            VoteState.find(voteState()),
            voteScore() ?: 0,
            commentCount() ?: 0,
            viewCount() ?: 0,
            UserRole.find(deleted()),
            createdAt().toDate(),
            updatedAt().toDate(),
            thumbnailUrl() ?: "",
            uuid() ?: "",
            PostType.find(postType()),
            eventId() ?: 0
        )
    }

    /**
     * A null cash or point object is read as an amount of 0, so the result is never missing either
     * value.
     */
    private fun ExchangeCashMutation.ExchangeCash.toPaymentResult(): ExchangeResult {
        return ExchangeResult(
            Cash(
                cash()?.amount() ?: 0
            ),
            Amount(
                point()?.amount() ?: 0
            ),
            PurchaseResult.find(result())
        )
    }

    /**
     * Same field mapping as GetUserQuery.User2.toUser, applied to the user returned by the follow
     * mutation.
     */
    private fun FollowMutation.FollowUser.toProfile(): User2 {
        return User2(
            id(),
            (nickname()),
            (profileThumbnailUrl()),
            (profileUrl()),
            0,
            0,
            (postCount()),
            (messageId()),
            (authProvider()),
            (bio()),
            (follower()),
            (following()),
            (UserRole.find(deleted())),
            (birthYear()),
            sex()?.let {
                User2.Sex.find(
                    it
                )
            }
        )
    }

    // Caches the voted post in the AppSync store as the result of GetPostQuery for that post id.
    private fun writePostToStore(votePost: VotePostMutation.VotePost) {
        // Arguments are positional, so they must follow the order of the GetPostQuery.User2
        // constructor. In that order follower and following come before postCount, unlike the
        // app's User2. Raw nullable values are passed through without defaults, so the cache holds
        // exactly what the vote returned.
        val post = GetPostQuery.Post(
            votePost.__typename(),
            votePost.id(),
            votePost.title(),
            GetPostQuery.User2(
                votePost.user().__typename(),
                votePost.user().id(),
                votePost.user().nickname(),
                votePost.user().profileThumbnailUrl(),
                votePost.user().profileUrl(),
                votePost.user().follower(),
                votePost.user().following(),
                votePost.user().postCount(),
                votePost.user().messageId(),
                votePost.user().authProvider(),
                votePost.user().bio(),
                votePost.user().deleted(),
                votePost.user().birthYear(),
                votePost.user().sex()
            ),
            votePost.tags(),
            votePost.voteState(),
            votePost.voteScore(),
            votePost.commentCount(),
            votePost.viewCount(),
            votePost.thumbnailUrl(),
            votePost.uuid(),
            votePost.deleted(),
            votePost.postType(),
            votePost.eventId(),
            votePost.createdAt(),
            votePost.updatedAt()
        )
        val data = GetPostQuery.Data(post)
        // The cache key is GetPostQuery built with this post's id, so a later GetPostQuery for the
        // same id reads this data. No callback is given, so completion or failure of the write is
        // not observed here.
        appSyncClient.store.write(GetPostQuery.builder().postId(post.id()).build(), data)
            .enqueue(null)
    }

}
