package app.appsync

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import kr.fenmenix.app.di.CreateCommentMutation
import kr.fenmenix.app.di.GetCommentQuery
import kr.fenmenix.app.di.GetCutQuery
import kr.fenmenix.app.di.GetInboxSettingQuery
import kr.fenmenix.app.di.GetPostQuery
import kr.fenmenix.app.di.GetRankingPostsByTagQuery
import kr.fenmenix.app.di.GetRepliesQuery
import kr.fenmenix.app.di.GetUserQuery
import kr.fenmenix.app.di.RecommendPostsQuery
import kr.fenmenix.app.di.UnfollowMutation
import kr.fenmenix.app.di.decodeJson
import kr.fenmenix.app.di.toDate
import kr.fenmenix.app.model.Comment
import kr.fenmenix.app.model.Cut
import kr.fenmenix.app.model.InboxSetting
import kr.fenmenix.app.model.NotificationType
import kr.fenmenix.app.model.PagedResult
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.model.PostType
import kr.fenmenix.app.model.RankingState
import kr.fenmenix.app.model.User2
import kr.fenmenix.app.model.UserRole
import kr.fenmenix.app.model.VoteState

/**
 * Maps AppSync query and mutation results into the app's model types. The mappers live in the
 * companion, are private, and depend only on their arguments.
 */
class AppSyncRepository(
    private val appSyncClient: AWSAppSyncClient
) {
    companion object {
        /**
         * A null rows list yields an empty page. followerCount and followingCount are always 0 and
         * cuts is always empty, whatever the server holds. Both role values are derived from the
         * deleted field.
         */
        private fun toPostPage3(src: RecommendPostsQuery.RecommendPosts): PagedResult<Post> {
            val posts = src.rows()?.map {
                Post(
                    id = it.id(),
                    title = it.title(),
                    tags = it.tags() ?: "",
                    user = it.user().let { u ->
                        User2(
                            id = u.id(),
                            nickname = u.nickname(),
                            profileThumbnailUrl = u.profileThumbnailUrl(),
                            profileUrl = u.profileUrl(),
                            followerCount = 0,
                            followingCount = 0,
                            postCount = u.postCount(),
                            messageId = u.messageId(),
                            authProvider = u.authProvider(),
                            bio = u.bio(),
                            follower = u.follower(),
                            following = u.following(),
                            role = UserRole.find(u.deleted()),
                            birthYear = u.birthYear(),
                            sex = u.sex()?.let { f -> User2.Sex.find(f) }
                        )
                    },
                    cuts = listOf(),
                    voteState = VoteState.find(it.voteState()),
                    voteScore = it.voteScore() ?: 0,
                    commentCount = it.commentCount() ?: 0,
                    viewCount = it.viewCount() ?: 0,
                    role = UserRole.find(it.deleted()),
                    createdAt = it.createdAt().toDate(),
                    updatedAt = it.updatedAt().toDate(),
                    thumbnailUrl = it.thumbnailUrl() ?: "",
                    uuid = it.uuid() ?: "",
                    type = PostType.find(it.postType()),
                    eventId = it.eventId() ?: 0
                )
            } ?: listOf()

            // When nextToken is absent, "?" is used instead, so the token is never null. Code that
            // pages through results has to recognise "?" rather than null.
            return PagedResult(
                rows = posts,
                nextToken = src.nextToken() ?: "?"
            )
        }

        /**
         * Single-post mapping with the same defaults as the page mappers. cuts is always empty,
         * and the user's follower and following counts are 0.
         */
        private fun toPost2(it: GetPostQuery.Post): Post {
            return Post(
                id = it.id(),
                title = it.title(),
                tags = it.tags() ?: "",
                user = it.user().let { u ->
                    User2(
                        id = u.id(),
                        nickname = u.nickname(),
                        profileThumbnailUrl = u.profileThumbnailUrl(),
                        profileUrl = u.profileUrl(),
                        followerCount = 0,
                        followingCount = 0,
                        postCount = u.postCount(),
                        messageId = u.messageId(),
                        authProvider = u.authProvider(),
                        bio = u.bio(),
                        follower = u.follower(),
                        following = u.following(),
                        role = UserRole.find(u.deleted()),
                        birthYear = u.birthYear(),
                        sex = u.sex()?.let { f -> User2.Sex.find(f) }
                    )
                },
                cuts = listOf(),
                voteState = VoteState.find(it.voteState()),
                voteScore = it.voteScore() ?: 0,
                commentCount = it.commentCount() ?: 0,
                viewCount = it.viewCount() ?: 0,
                role = UserRole.find(it.deleted()),
                createdAt = it.createdAt().toDate(),
                updatedAt = it.updatedAt().toDate(),
                thumbnailUrl = it.thumbnailUrl() ?: "",
                uuid = it.uuid() ?: "",
                type = PostType.find(it.postType()),
                eventId = it.eventId() ?: 0
            )
        }

        /**
         * parentId falls back to 0 and isReply to false, so a comment without them reads as a
         * top-level comment. replyCount and voteScore default to 0.
         */
        private fun toComment(it: CreateCommentMutation.CreateComment): Comment {
            return Comment(
                id = it.id(),
                postId = it.postId(),
                user = it.user().let { u ->
                    User2(
                        id = u.id(),
                        nickname = u.nickname(),
                        profileThumbnailUrl = u.profileThumbnailUrl(),
                        profileUrl = u.profileUrl(),
                        followerCount = 0,
                        followingCount = 0,
                        postCount = u.postCount(),
                        messageId = u.messageId(),
                        authProvider = u.authProvider(),
                        bio = u.bio(),
                        follower = u.follower(),
                        following = u.following(),
                        role = UserRole.find(u.deleted()),
                        birthYear = u.birthYear(),
                        sex = u.sex()?.let { f -> User2.Sex.find(f) }
                    )
                },
                content = it.content(),
                voteState = VoteState.find(it.voteState()),
                voteScore = it.voteScore() ?: 0,
                replyCount = it.replyCount() ?: 0,
                isReply = it.isReply() ?: false,
                parentId = it.parentId() ?: 0,
                thumbnailUrl = it.thumbnailUrl() ?: "",
                role = UserRole.find(it.deleted()),
                createdAt = it.createdAt().toDate(),
                updatedAt = it.updatedAt().toDate()
            )
        }

        /**
         * Reply page mapping. Null rows give an empty list, a null parentId becomes 0, and a null
         * isReply becomes false.
         */
        private fun toCommentPage(src: GetRepliesQuery.ReplyPage): PagedResult<Comment> {
            var comments = src.rows()?.map {
                Comment(
                    id = it.id(),
                    postId = it.postId(),
                    user = it.user().let { u ->
                        User2(
                            id = u.id(),
                            nickname = u.nickname(),
                            profileThumbnailUrl = u.profileThumbnailUrl(),
                            profileUrl = u.profileUrl(),
                            followerCount = 0,
                            followingCount = 0,
                            postCount = u.postCount(),
                            messageId = u.messageId(),
                            authProvider = u.authProvider(),
                            bio = u.bio(),
                            follower = u.follower(),
                            following = u.following(),
                            role = UserRole.find(u.deleted()),
                            birthYear = u.birthYear(),
                            sex = u.sex()?.let { f -> User2.Sex.find(f) }
                        )
                    },
                    content = it.content(),
                    voteState = VoteState.find(it.voteState()),
                    voteScore = it.voteScore() ?: 0,
                    replyCount = it.replyCount() ?: 0,
                    isReply = it.isReply() ?: false,
                    parentId = it.parentId() ?: 0,
                    thumbnailUrl = it.thumbnailUrl() ?: "",
                    role = UserRole.find(it.deleted()),
                    createdAt = it.createdAt().toDate(),
                    updatedAt = it.updatedAt().toDate()
                )
            } ?: listOf()

            // Same "?" token rule as the post page: an absent nextToken is never passed on as
            // null.
            return PagedResult(
                rows = comments,
                nextToken = src.nextToken() ?: "?"
            )
        }

        /**
         * followerCount and followingCount are set to 0 here regardless of the server data.
         */
        private fun toUser(it: GetUserQuery.User2): User2 {
            return User2(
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
                sex = it.sex()?.let { f -> User2.Sex.find(f) }
            )
        }

        /**
         * frame is parsed with decodeJson and turned back into a string, so the stored text is the
         * re-serialised form, not the raw field. A null frame stays null. order is taken from
         * cutOrder.
         */
        private fun toCut(it: GetCutQuery.Cut): Cut {
            return Cut(
                id = it.id(),
                postId = it.postId(),
                order = it.cutOrder(),
                text = it.text(),
                imageUrl = it.imageUrl(),
                frame = it.frame()?.decodeJson()?.toString(),
                mode = it.mode(),
                personaId = it.personaId(),
                createdAt = it.createdAt().toDate(),
                updatedAt = it.updatedAt().toDate()
            )
        }

        // Writes every reply of the page into the local store so it can be read back by comment id.
        private fun cacheComments(
            repository: AppSyncRepository,
            page: GetRepliesQuery.ReplyPage
        ) {
            // A null rows list writes nothing. Each reply is stored under the key of a
            // GetCommentQuery for its own id, so a later query for that comment id can be answered
            // from the store.
            page.rows()?.forEach {
                // The generated constructor is positional, so the argument order must match its
                // declaration exactly. Several neighbours share a type and would not fail to
                // compile if swapped; voteScore comes before voteState here, unlike the named
                // mappers. Values are passed raw, so nulls are stored as null rather than given
                // the defaults used elsewhere.
                val comment =
                    GetCommentQuery.Comment(
                        it.__typename(),
                        it.id(),
                        it.postId(),
                        GetCommentQuery.User2(
                            it.user().__typename(),
                            it.user().id(),
                            it.user().nickname(),
                            it.user().profileThumbnailUrl(),
                            it.user().profileUrl(),
                            it.user().follower(),
                            it.user().following(),
                            it.user().postCount(),
                            it.user().messageId(),
                            it.user().authProvider(),
                            it.user().bio(),
                            it.user().deleted(),
                            it.user().birthYear(),
                            it.user().sex()
                        ),
                        it.content(),
                        it.voteScore(),
                        it.voteState(),
                        it.replyCount(),
                        it.isReply(),
                        it.parentId(),
                        it.thumbnailUrl(),
                        it.deleted(),
                        it.createdAt(),
                        it.updatedAt()
                    )
                val data = GetCommentQuery.Data(comment)
                // enqueue(null) passes no callback, so the write runs without its completion or
                // failure being observed here.
                repository.appSyncClient.store.write(
                    GetCommentQuery.builder().commentId(comment.id())
                        .build(), data
                )
                    .enqueue(null)
            }
        }

        /**
         * Every row yields exactly one Post, so the list is as long as the rows returned. A row
         * without a post becomes Post.empty() rather than being dropped.
         */
        private fun toRankedPostPage(src: GetRankingPostsByTagQuery.RankingResult): PagedResult<Post> {
            val posts = src.rows()?.map {
                val post = it.post()

                // A null rankingState becomes RankingState.empty(), and a null ranking inside it
                // becomes 0.
                post?.let { p ->
                    Post(
                        id = p.id(),
                        title = p.title(),
                        tags = p.tags() ?: "",
                        user = p.user().let { u ->
                            User2(
                                id = u.id(),
                                nickname = u.nickname(),
                                profileThumbnailUrl = u.profileThumbnailUrl(),
                                profileUrl = u.profileUrl(),
                                followerCount = 0,
                                followingCount = 0,
                                postCount = u.postCount(),
                                messageId = u.messageId(),
                                authProvider = u.authProvider(),
                                bio = u.bio(),
                                follower = u.follower(),
                                following = u.following(),
                                role = UserRole.find(u.deleted()),
                                birthYear = u.birthYear(),
                                sex = u.sex()?.let { f -> User2.Sex.find(f) }
                            )
                        },
                        cuts = listOf(),
                        voteState = VoteState.find(p.voteState()),
                        voteScore = p.voteScore() ?: 0,
                        commentCount = p.commentCount() ?: 0,
                        viewCount = p.viewCount() ?: 0,
                        role = UserRole.find(p.deleted()),
                        createdAt = p.createdAt().toDate(),
                        updatedAt = p.updatedAt().toDate(),
                        thumbnailUrl = p.thumbnailUrl() ?: "",
                        uuid = p.uuid() ?: "",
                        type = PostType.find(p.postType()),
                        eventId = p.eventId() ?: 0,
                        rankingState = it.rankingState()?.let { rs ->
                            RankingState(
                                isNew = rs.isNew(),
                                score = rs.score(),
                                ranking = rs.ranking() ?: 0
                            )
                        } ?: RankingState.empty()
                    )
                } ?: Post.empty()
            } ?: listOf()

            // numberOfRows comes from the server total, with 0 when absent. It is not rows.size;
            // with 20 rows on a page, the total can still be 200.
            return PagedResult(
                rows = posts,
                nextToken = src.nextToken() ?: "?",
                numberOfRows = src.total() ?: 0
            )
        }

        /**
         * Same user mapping, applied to the profile returned by the unfollow mutation. The counts
         * are again fixed at 0.
         */
        private fun toUserProfile(it: UnfollowMutation.UserProfile): User2 {
            return User2(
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
                sex = it.sex()?.let { f -> User2.Sex.find(f) }
            )
        }

        /**
         * type is resolved through NotificationType.find, and enabled is copied unchanged.
         */
        private fun toSettings(it: GetInboxSettingQuery.InboxSetting): InboxSetting {
            return InboxSetting(type = NotificationType.find(it.type()), enabled = it.enabled())
        }

        /**
         * The error is discarded. A failed load gives the same value as an empty page, so the two
         * cannot be told apart afterwards.
         */
        private fun emptyPostPage(it: Throwable): PagedResult<Post> {
            return PagedResult.empty()
        }

        /**
         * The error is discarded here as well, and InboxSetting.empty() is returned for any
         * failure.
         */
        private fun emptySettings(it: Throwable): InboxSetting {
            return InboxSetting.empty()
        }
    }
}
