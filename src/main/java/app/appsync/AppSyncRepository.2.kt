package app.appsync

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import kr.fenmenix.app.di.GetCommentQuery as CommentQuery
import kr.fenmenix.app.di.GetPostQuery
import kr.fenmenix.app.di.GetPostsByUserQuery
import kr.fenmenix.app.di.GetPostsQuery
import kr.fenmenix.app.di.GetRankingPostsByTagQuery
import kr.fenmenix.app.di.RemoveFollowerMutation
import kr.fenmenix.app.di.SearchQuery
import kr.fenmenix.app.di.SearchSuggestionQuery
import kr.fenmenix.app.di.SetInboxSettingMutation
import kr.fenmenix.app.di.UserVotedPostsQuery
import kr.fenmenix.app.di.toDate
import kr.fenmenix.app.model.Comment
import kr.fenmenix.app.model.InboxSetting
import kr.fenmenix.app.model.NotificationType
import kr.fenmenix.app.model.PagedResult
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.model.PostType
import kr.fenmenix.app.model.SearchResult
import kr.fenmenix.app.model.User2
import kr.fenmenix.app.model.UserRole
import kr.fenmenix.app.model.VoteState

/*
 * Turns GraphQL query results into app models (users, posts, comments, search results
 * and inbox settings) and writes posts into the AppSync store.
 */
class AppSyncRepository(
    private val appSyncClient: AWSAppSyncClient
) {

    //region Inbox

    private fun fallbackSettingItem(error: Throwable): InboxSetting {
        // The error is not read. Every failure maps to the same `InboxSetting.empty()`, so the
        // caller cannot tell one cause from another.
        return InboxSetting.empty()
    }

    /**
     * `NotificationType.find` resolves the type from the mutation's value, and `enabled` is copied
     * as returned.
     */
    private fun toSettingItem(setting: SetInboxSettingMutation.SetInboxSetting): InboxSetting = InboxSetting(
        type = NotificationType.find(setting.type()),
        enabled = setting.enabled()
    )

    //endregion

    //region Model

    private fun toCommentModel(comment: CommentQuery.Comment): Comment = Comment(
        id = comment.id(),
        postId = comment.postId(),
        user = comment.user().let {
            // Follower and following counts are always set to 0 here and in the other user
            // mappings below; only the `follower` and `following` fields carry values from the
            // query. `role` comes from the `deleted` field through `UserRole.find`, and a null
            // `sex` stays null instead of being looked up.
            User2(
                id = it.id(),
                nickname = it.nickname(),
                profileThumbnailUrl = it.profileThumbnailUrl(),
                profileUrl = it.profileUrl(),
                followerCount = 0,
                followingCount = 0,
                postCount = it.postCount(),
                messageId = it.messageId(),
                authProvider = it.authProvider(),
                bio = it.bio(),
                follower = it.follower(),
                following = it.following(),
                role = UserRole.find(it.deleted()),
                birthYear = it.birthYear(),
                sex = it.sex()?.let { sex -> User2.Sex.find(sex) }
            )
        },
        content = comment.content(),
        voteState = VoteState.find(comment.voteState()),
        voteScore = (comment.voteScore() ?: 0).toInt(),
        replyCount = (comment.replyCount() ?: 0).toInt(),
        isReply = comment.isReply() ?: false,
        parentId = (comment.parentId() ?: 0).toInt(),
        thumbnailUrl = comment.thumbnailUrl() ?: "",
        role = UserRole.find(comment.deleted()),
        createdAt = comment.createdAt().toDate(),
        updatedAt = comment.updatedAt().toDate()
    )

    /**
     * Null `tags` or null `users` become empty lists, so the result never holds null collections.
     */
    private fun toTagUserList(result: SearchQuery.SearchResult): SearchResult = SearchResult(
        tags = result.tags() ?: arrayListOf(),
        users = result.users()?.map {
            User2(
                id = it.id(),
                nickname = it.nickname(),
                profileThumbnailUrl = it.profileThumbnailUrl(),
                profileUrl = it.profileUrl(),
                followerCount = 0,
                followingCount = 0,
                postCount = it.postCount(),
                messageId = it.messageId(),
                authProvider = it.authProvider(),
                bio = it.bio(),
                follower = it.follower(),
                following = it.following(),
                role = UserRole.find(it.deleted()),
                birthYear = it.birthYear(),
                sex = it.sex()?.let { sex -> User2.Sex.find(sex) }
            )
        } ?: arrayListOf()
    )

    /**
     * Suggestions use the same rules as full search: null lists become empty, and follower and
     * following counts are 0.
     */
    private fun toUserSearchList(suggestion: SearchSuggestionQuery.SearchSuggestion): SearchResult =
        SearchResult(
            tags = suggestion.tags() ?: arrayListOf(),
            users = suggestion.users()?.map {
                User2(
                    id = it.id(),
                    nickname = it.nickname(),
                    profileThumbnailUrl = it.profileThumbnailUrl(),
                    profileUrl = it.profileUrl(),
                    followerCount = 0,
                    followingCount = 0,
                    postCount = it.postCount(),
                    messageId = it.messageId(),
                    authProvider = it.authProvider(),
                    bio = it.bio(),
                    follower = it.follower(),
                    following = it.following(),
                    role = UserRole.find(it.deleted()),
                    birthYear = it.birthYear(),
                    sex = it.sex()?.let { sex -> User2.Sex.find(sex) }
                )
            } ?: arrayListOf()
        )

    /**
     * This maps the user returned by the remove-follower mutation, with the same zeroed counts and
     * `deleted`-based role as the other user mappings.
     */
    private fun toUserModel(user: RemoveFollowerMutation.RemovedFollower): User2 = User2(
        id = user.id(),
        nickname = user.nickname(),
        profileThumbnailUrl = user.profileThumbnailUrl(),
        profileUrl = user.profileUrl(),
        followerCount = 0,
        followingCount = 0,
        postCount = user.postCount(),
        messageId = user.messageId(),
        authProvider = user.authProvider(),
        bio = user.bio(),
        follower = user.follower(),
        following = user.following(),
        role = UserRole.find(user.deleted()),
        birthYear = user.birthYear(),
        sex = user.sex()?.let { User2.Sex.find(it) }
    )

    /**
     * A missing `nextToken` becomes "?", never null, so code that checks for the last page must
     * look for "?" rather than null or an empty string. Null `rows` give an empty item list.
     * `images` is always empty, whatever the query returned.
     */
    private fun toPostPage2(page: GetPostsQuery.PostPage): PagedResult<Post> = PagedResult(
        items = page.rows()?.map {
            // Null numeric fields default to 0 before `toInt()`, so a post with no votes, comments
            // or views shows 0 rather than failing.
            Post(
                id = it.id(),
                title = it.title(),
                tags = it.tags() ?: "",
                user = User2(
                    id = it.user().id(),
                    nickname = it.user().nickname(),
                    profileThumbnailUrl = it.user().profileThumbnailUrl(),
                    profileUrl = it.user().profileUrl(),
                    followerCount = 0,
                    followingCount = 0,
                    postCount = it.user().postCount(),
                    messageId = it.user().messageId(),
                    authProvider = it.user().authProvider(),
                    bio = it.user().bio(),
                    follower = it.user().follower(),
                    following = it.user().following(),
                    role = UserRole.find(it.user().deleted()),
                    birthYear = it.user().birthYear(),
                    sex = it.user().sex()?.let { sex -> User2.Sex.find(sex) }
                ),
                images = emptyList(),
                voteState = VoteState.find(it.voteState()),
                voteScore = (it.voteScore() ?: 0).toInt(),
                commentCount = (it.commentCount() ?: 0).toInt(),
                viewCount = (it.viewCount() ?: 0).toInt(),
                role = UserRole.find(it.deleted()),
                createdAt = it.createdAt().toDate(),
                updatedAt = it.updatedAt().toDate(),
                thumbnailUrl = it.thumbnailUrl() ?: "",
                uuid = it.uuid() ?: "",
                postType = PostType.find(it.postType()),
                eventId = (it.eventId() ?: 0).toInt()
            )
        } ?: listOf(),
        nextToken = page.nextToken() ?: "?"
    )

    /**
     * This builds the same `Post` mapping as `toPostPage2`, but from the voted-posts query type.
     * Null counts, vote score and `eventId` become 0, and null `thumbnailUrl` and `uuid` become
     * "". A null `nextToken` again becomes "?".
     */
    private fun toSearchPostPage(page: UserVotedPostsQuery.PostsPage): PagedResult<Post> =
        PagedResult(
            items = page.rows()?.map {
                Post(
                    id = it.id(),
                    title = it.title(),
                    tags = it.tags() ?: "",
                    user = User2(
                        id = it.user().id(),
                        nickname = it.user().nickname(),
                        profileThumbnailUrl = it.user().profileThumbnailUrl(),
                        profileUrl = it.user().profileUrl(),
                        followerCount = 0,
                        followingCount = 0,
                        postCount = it.user().postCount(),
                        messageId = it.user().messageId(),
                        authProvider = it.user().authProvider(),
                        bio = it.user().bio(),
                        follower = it.user().follower(),
                        following = it.user().following(),
                        role = UserRole.find(it.user().deleted()),
                        birthYear = it.user().birthYear(),
                        sex = it.user().sex()?.let { sex -> User2.Sex.find(sex) }
                    ),
                    images = emptyList(),
                    voteState = VoteState.find(it.voteState()),
                    voteScore = (it.voteScore() ?: 0).toInt(),
                    commentCount = (it.commentCount() ?: 0).toInt(),
                    viewCount = (it.viewCount() ?: 0).toInt(),
                    role = UserRole.find(it.deleted()),
                    createdAt = it.createdAt().toDate(),
                    updatedAt = it.updatedAt().toDate(),
                    thumbnailUrl = it.thumbnailUrl() ?: "",
                    uuid = it.uuid() ?: "",
                    postType = PostType.find(it.postType()),
                    eventId = (it.eventId() ?: 0).toInt()
                )
            } ?: listOf(),
            nextToken = page.nextToken() ?: "?"
        )

    /**
     * This is the same mapping as `toPostPage2`, for the per-user posts query. The "?" token and
     * the 0 and "" defaults must stay in step with the other two page mappings, or pages from
     * different queries will compare differently.
     */
    private fun toUserPostPage(page: GetPostsByUserQuery.PostPage): PagedResult<Post> =
        PagedResult(
            items = page.rows()?.map {
                Post(
                    id = it.id(),
                    title = it.title(),
                    tags = it.tags() ?: "",
                    user = User2(
                        id = it.user().id(),
                        nickname = it.user().nickname(),
                        profileThumbnailUrl = it.user().profileThumbnailUrl(),
                        profileUrl = it.user().profileUrl(),
                        followerCount = 0,
                        followingCount = 0,
                        postCount = it.user().postCount(),
                        messageId = it.user().messageId(),
                        authProvider = it.user().authProvider(),
                        bio = it.user().bio(),
                        follower = it.user().follower(),
                        following = it.user().following(),
                        role = UserRole.find(it.user().deleted()),
                        birthYear = it.user().birthYear(),
                        sex = it.user().sex()?.let { sex -> User2.Sex.find(sex) }
                    ),
                    images = emptyList(),
                    voteState = VoteState.find(it.voteState()),
                    voteScore = (it.voteScore() ?: 0).toInt(),
                    commentCount = (it.commentCount() ?: 0).toInt(),
                    viewCount = (it.viewCount() ?: 0).toInt(),
                    role = UserRole.find(it.deleted()),
                    createdAt = it.createdAt().toDate(),
                    updatedAt = it.updatedAt().toDate(),
                    thumbnailUrl = it.thumbnailUrl() ?: "",
                    uuid = it.uuid() ?: "",
                    postType = PostType.find(it.postType()),
                    eventId = (it.eventId() ?: 0).toInt()
                )
            } ?: listOf(),
            nextToken = page.nextToken() ?: "?"
        )

    //endregion

    //region Cache

    private fun cachePostsFromLikes(ranking: GetRankingPostsByTagQuery.RankingResult) =
        ranking.rows()?.forEach { row ->
            val post = row.post()!!
            // The `!!` throws if any ranking row has no post. Rows already handled stay written,
            // and the rows after it are skipped. The arguments are positional and must keep the
            // exact order of the `GetPostQuery.Post` and `GetPostQuery.User2` constructors;
            // swapping two fields of the same type would still compile but store wrong data.
            val locked = GetPostQuery.Post(
                post.__typename(),
                post.id(),
                post.title(),
                GetPostQuery.User2(
                    post.user().__typename(),
                    post.user().id(),
                    post.user().nickname(),
                    post.user().profileThumbnailUrl(),
                    post.user().profileUrl(),
                    post.user().follower(),
                    post.user().following(),
                    post.user().postCount(),
                    post.user().messageId(),
                    post.user().authProvider(),
                    post.user().bio(),
                    post.user().deleted(),
                    post.user().birthYear(),
                    post.user().sex()
                ),
                post.tags(),
                post.voteState(),
                post.voteScore(),
                post.commentCount(),
                post.viewCount(),
                post.thumbnailUrl(),
                post.uuid(),
                post.deleted(),
                post.postType(),
                post.eventId(),
                post.createdAt(),
                post.updatedAt()
            )

            // The post is written under a `GetPostQuery` keyed by its own id, so a later
            // `GetPostQuery` for that id can be answered from the store. Passing null to `enqueue`
            // means no callback runs, and a failed write is never reported here.
            appSyncClient.store.write(
                GetPostQuery.builder().postId(locked.id()).build(),
                GetPostQuery.Data(locked)
            ).enqueue(null)
        }

    /**
     * Each row of the user's post page is copied field by field into a `GetPostQuery.Post`. Null
     * `rows` write nothing. The constructor order matches the ranking copy above.
     */
    private fun cachePostsFromFeed(page: GetPostsByUserQuery.PostPage) =
        page.rows()?.forEach { row ->
            val locked = GetPostQuery.Post(
                row.__typename(),
                row.id(),
                row.title(),
                GetPostQuery.User2(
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
                row.tags(),
                row.voteState(),
                row.voteScore(),
                row.commentCount(),
                row.viewCount(),
                row.thumbnailUrl(),
                row.uuid(),
                row.deleted(),
                row.postType(),
                row.eventId(),
                row.createdAt(),
                row.updatedAt()
            )

            // This is a write with no callback, keyed by post id, as in the ranking cache. A later
            // page with the same ids replaces what was stored.
            appSyncClient.store.write(
                GetPostQuery.builder().postId(locked.id()).build(),
                GetPostQuery.Data(locked)
            ).enqueue(null)
        }

    /**
     * This is the same copy for voted-posts rows. Unlike the ranking rows, each row is itself the
     * post, so there is no `!!` here.
     */
    private fun cachePostsFromSearch(page: UserVotedPostsQuery.PostsPage) =
        page.rows()?.forEach { row ->
            val locked = GetPostQuery.Post(
                row.__typename(),
                row.id(),
                row.title(),
                GetPostQuery.User2(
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
                row.tags(),
                row.voteState(),
                row.voteScore(),
                row.commentCount(),
                row.viewCount(),
                row.thumbnailUrl(),
                row.uuid(),
                row.deleted(),
                row.postType(),
                row.eventId(),
                row.createdAt(),
                row.updatedAt()
            )

            // This is a write with no callback, keyed by post id. Its result is not observed.
            appSyncClient.store.write(
                GetPostQuery.builder().postId(locked.id()).build(),
                GetPostQuery.Data(locked)
            ).enqueue(null)
        }

    //endregion
}
