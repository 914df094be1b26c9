package app.appsync

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import kr.fenmenix.app.di.GetFollowingQuery
import kr.fenmenix.app.di.GetInboxSettingQuery
import kr.fenmenix.app.di.GetMessagesInBoxQuery
import kr.fenmenix.app.di.GetModelsQuery
import kr.fenmenix.app.di.GetNoticesQuery
import kr.fenmenix.app.di.GetPointQuery
import kr.fenmenix.app.di.GetPostFeedsQuery
import kr.fenmenix.app.di.GetPostQuery
import kr.fenmenix.app.di.GetPostsQuery
import kr.fenmenix.app.di.InboxSettingsQuery
import kr.fenmenix.app.di.PurchaseItemMutation
import kr.fenmenix.app.di.ReadMessageInBoxMutation
import kr.fenmenix.app.di.toDate
import kr.fenmenix.app.model.Point as Amount
import kr.fenmenix.app.model.AlertType
import kr.fenmenix.app.model.Cash
import kr.fenmenix.app.model.InboxMessage
import kr.fenmenix.app.model.InboxSetting
import kr.fenmenix.app.model.MessageBody
import kr.fenmenix.app.model.NotificationType
import kr.fenmenix.app.model.PagedResult
import kr.fenmenix.app.model.Persona
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.model.PostType
import kr.fenmenix.app.model.PurchaseItemResult
import kr.fenmenix.app.model.PurchaseResult
import kr.fenmenix.app.model.Seller
import kr.fenmenix.app.model.StoreItem
import kr.fenmenix.app.model.User2 as User
import kr.fenmenix.app.model.UserRole
import kr.fenmenix.app.model.VoteState
import kr.fenmenix.app.model.Notice

/**
 * Maps AppSync query and mutation results to app models and mirrors list results into the
 * single-item query cache. Every mapper turns a null list into an empty list and a null next token
 * into "?".
 */
class AppSyncRepository(
        private val appSyncClient: AWSAppSyncClient
) {
    /**
     * Following pages keep the server's nextToken as is, with no "?" fallback. blocked and deleted
     * are always 0 here, whatever the row holds.
     */
    private fun toUserPage(src: GetFollowingQuery.FollowingList) = src.let { page ->
        PagedResult(
                rows = page.rows().map { row ->
                    User(
                            id = row.id(),
                            nickname = row.nickname(),
                            profileThumbnailUrl = row.profileThumbnailUrl(),
                            profileUrl = row.profileUrl(),
                            blocked = 0,
                            deleted = 0,
                            postCount = row.postCount(),
                            messageId = row.messageId(),
                            authProvider = row.authProvider(),
                            introduction = row.bio(),
                            follower = row.follower(),
                            following = row.following(),
                            role = UserRole.find(row.deleted()),
                            birthYear = row.birthYear(),
                            gender = row.sex()?.let { User.Sex.find(it) }
                    )
                },
                nextToken = page.nextToken()
        )
    }

    /**
     * Unknown or absent values are left to NotificationType.find to resolve.
     */
    private fun toSetting(source: GetInboxSettingQuery.InboxSetting) =
        InboxSetting(type = NotificationType.find(source.type()), enabled = source.enabled())

    /**
     * The error is dropped, and callers get InboxSetting.empty() in place of a failure.
     */
    private fun toEmptySetting(source: Throwable) =
            InboxSetting.empty()

    // 각 설정을 단건 조회 캐시에 기록
    private fun cacheSettings(repository: AppSyncRepository, list: List<InboxSettingsQuery.InboxSetting>) {
        // Each setting is written under the same key a single GetInboxSettingQuery for that type
        // would use. A later lookup by type can then be answered from the store.
        list.forEach {
            // The generated constructor is positional: typename, type, enabled. Keep this order in
            // step with the generated class.
            val setting = GetInboxSettingQuery.InboxSetting(it.__typename(), it.type(), it.enabled())
            val data = GetInboxSettingQuery.GetInboxSettingData(setting)
            // enqueue(null) registers no callback, so a failed store write is never reported back
            // here.
            repository.appSyncClient.store.write(GetInboxSettingQuery.builder().type(setting.type()).build(), data).enqueue(null)
        }
    }

    /**
     * The whole settings list arrives at once and is never paged. nextToken is always "?", which
     * marks this as the last page.
     */
    private fun toSettingPage(src: List<InboxSettingsQuery.InboxSetting>) = src.let { list ->
        PagedResult(
                rows = list.map {
                     // Each InboxSettingsQuery row becomes the same model as toSetting produces
                     // for a single query, so list and single results compare equal.
                     InboxSetting(type = NotificationType.find(it.type()), enabled = it.enabled())
                },
                nextToken = "?"
        )
    }

    /**
     * The error is dropped, and callers see an empty page rather than a failure.
     */
    private fun emptySettingPageOnError(source: Throwable) = PagedResult.empty<InboxSetting>()

    /**
     * Only this page type carries total; the other page mappers leave it at PagedResult's default.
     */
    private fun toNotificationPage(src: GetMessagesInBoxQuery.MessagePage): PagedResult<InboxMessage> {
        return src.let {
            PagedResult(
                    rows = it.rows()?.let {
                        it.map {
                            // The server field is spelled readed(); it maps to read.
                            InboxMessage(
                                    id = it.id(),
                                    category = AlertType.find(it.category()),
                                    type = NotificationType.find(it.type()),
                                    body = MessageBody(it.body()),
                                    read = it.readed(),
                                    createdAt = it.createdAt().toDate(),
                                    updatedAt = it.updatedAt().toDate()
                            )
                        }
                    } ?: emptyList(),
                    nextToken = it.nextToken() ?: "?", // 다음 데이터가 없다는 표시
                    total = it.total()
            )
        }
    }

    private fun toNoticePage(src: GetNoticesQuery.NoticeList): PagedResult<Notice> {
        return src.let {
            PagedResult(
                    rows = it.rows()?.map {
                        Notice(
                                id = it.id(),
                                title = it.title(),
                                content = it.content(),
                                createdAt = it.createdAt().toDate()
                        )
                    } ?: emptyList(),
                    nextToken = it.nextToken() ?: "?" // 다음 데이터가 없다는 표시
            )
        }
    }

    /**
     * A missing bio becomes "" and a missing purchased becomes false, so an absent flag reads as
     * not owned.
     */
    private fun toModelPage(src: GetModelsQuery.ModelPage): PagedResult<Persona> {
        return src.let {
            PagedResult(
                    rows = it.rows()?.let {
                        it.map {
                            Persona(
                                    id = it.id(),
                                    model = it.modelId(),
                                    name = it.name(),
                                    thumbnailUrl = it.thumbnailUrl(),
                                    bio = it.bio() ?: "",
                                    purchased = it.purchased() ?: false,
                                    createdAt = it.createdAt().toDate(), // 생성 날자
                                    updatedAt = it.updatedAt().toDate(), // 업데이트 날자
                                    tagColor = it.tagColor()
                            )
                        }
                    } ?: emptyList(),
                    nextToken = it.nextToken() ?: "?" // 다음 데이터가 없다는 표시
            )
        }
    }

    /**
     * The error is dropped, and callers see an empty page.
     */
    private fun emptyModelPageOnError(source: Throwable) = PagedResult.empty<Persona>()

    private fun toCashAmount(source: GetPointQuery.GetPoint) = Amount(
            source.amount()
    )

    /**
     * Nullable counters and eventId become 0, and nullable strings become "". The post's comments
     * are always empty here.
     */
    private fun toPost(source: GetPostQuery.Post) =
            Post(
                    id = source.id(),
                    title = source.title(),
                    tags = source.tags() ?: "",
                    user = User(
                            id = source.user().id(),
                            nickname = source.user().nickname(),
                            profileThumbnailUrl = source.user().profileThumbnailUrl(),
                            profileUrl = source.user().profileUrl(),
                            blocked = 0,
                            deleted = 0,
                            postCount = source.user().postCount(),
                            messageId = source.user().messageId(),
                            authProvider = source.user().authProvider(),
                            introduction = source.user().bio(),
                            follower = source.user().follower(),
                            following = source.user().following(),
                            role = UserRole.find(source.user().deleted()),
                            birthYear = source.user().birthYear(),
                            gender = source.user().sex()?.let { User.Sex.find(it) }
                    ),
                    comments = emptyList(),
                    voteState = VoteState.find(source.voteState()),
                    voteScore = source.voteScore()?.toInt() ?: 0,
                    commentCount = source.commentCount()?.toInt() ?: 0,
                    viewCount = source.viewCount()?.toInt()?: 0,
                    role = UserRole.find(source.deleted()),
                    createdAt = source.createdAt().toDate(), // 생성 날자
                    updatedAt = source.updatedAt().toDate(), // 업데이트 날자
                    thumbnailUrl = source.thumbnailUrl() ?: "",
                    uuid = source.uuid() ?: "",
                    postType = PostType.find(source.postType()),
                    eventId = source.eventId()?.toInt() ?: 0
            )

    // 피드의 각 게시글을 단건 조회 캐시에 기록
    private fun cachePosts(repository: AppSyncRepository, page: GetPostFeedsQuery.PostFeeds) {
        // A null rows list writes nothing to the store.
        page.rows()?.let { list ->
            list.forEach {
                // The GetPostQuery.Post and GetPostQuery.User constructors are positional.
                // Arguments must follow the generated field order exactly, or values land in the
                // wrong fields with no compile error when types match.
                val post = GetPostQuery.Post(
                        it.__typename(), it.id(), it.title(),
                        GetPostQuery.User(it.user().__typename(), it.user().id(), it.user().nickname(), it.user().profileThumbnailUrl(),
                                it.user().profileUrl(), it.user().follower(), it.user().following(), it.user().postCount(),
                                it.user().messageId(), it.user().authProvider(), it.user().bio(), it.user().deleted(),
                                it.user().birthYear(), it.user().sex()),
                                it.tags(), it.voteState(), it.voteScore(),
                                it.commentCount(), it.viewCount(), it.thumbnailUrl(), it.uuid(), it.deleted(),
                                it.postType(), it.eventId(), it.createdAt(), it.updatedAt()
                        )
                // Writing under GetPostQuery with this postId lets a later detail query for the
                // same post be served from the store.
                val data = GetPostQuery.Data(post)
                // The write is fire-and-forget, with no callback and no error reporting.
                repository.appSyncClient.store.write(GetPostQuery.builder().postId(post.id()).build(), data).enqueue(null)
            }
        }
    }

    /**
     * A missing cash amount becomes Cash(0) and a missing item becomes StoreItem.empty(). The
     * result code is still mapped, so callers should check result and not infer success from item.
     */
    private fun toPurchaseResult(source: PurchaseItemMutation.PurchaseResult) =
            PurchaseItemResult(
                    cash = Cash(source.cash()?.amount() ?: 0),
                    item = source.item()?.let {
                        // seller() is read without a null check.
                        StoreItem(
                                id = it.id(),
                                type = it.type(),
                                purchased = it.purchased()?.toInt() ?: 0,
                                price = it.price(),
                                name = it.name(),
                                seller = Seller(
                                        id = it.seller().id(),
                                        name = it.seller().name()
                                        ),
                                thumbnailUrl = it.thumbnailUrl(),
                                content = it.content(),
                                createdAt = it.createdAt().toDate(),
                                updatedAt = it.updatedAt().toDate()
                        )
                    } ?: StoreItem.empty(),
                    result = PurchaseResult.find(source.result())
            )

    /**
     * Field mapping matches toPost field for field. Keep both in step so that feed rows and cached
     * detail posts map alike.
     */
    private fun toPostPage(src: GetPostFeedsQuery.PostFeeds): PagedResult<Post> {
        return src.let {
            PagedResult(
                    rows = it.rows()?.let {
                        it.map {
                            Post(
                                    id = it.id(),
                                    title = it.title(),
                                    tags = it.tags() ?: "",
                                    user = User(
                                            id = it.user().id(),
                                            nickname = it.user().nickname(),
                                            profileThumbnailUrl = it.user().profileThumbnailUrl(),
                                            profileUrl = it.user().profileUrl(),
                                            blocked = 0,
                                            deleted = 0,
                                            postCount = it.user().postCount(),
                                            messageId = it.user().messageId(),
                                            authProvider = it.user().authProvider(),
                                            introduction = it.user().bio(),
                                            follower = it.user().follower(),
                                            following = it.user().following(),
                                            role = UserRole.find(it.user().deleted()),
                                            birthYear = it.user().birthYear(),
                                            gender = it.user().sex()?.let { User.Sex.find(it) }
                                    ),
                                    comments = emptyList(),
                                    voteState = VoteState.find(it.voteState()),
                                    voteScore = it.voteScore()?.toInt() ?: 0,
                                    commentCount = it.commentCount()?.toInt() ?: 0,
                                    viewCount = it.viewCount()?.toInt() ?: 0,
                                    role = UserRole.find(it.deleted()),
                                    createdAt = it.createdAt().toDate(), // 생성 날자
                                    updatedAt = it.updatedAt().toDate(), // 업데이트 날자
                                    thumbnailUrl = it.thumbnailUrl() ?: "",
                                    uuid = it.uuid() ?: "",
                                    postType = PostType.find(it.postType()),
                                    eventId = it.eventId()?.toInt() ?: 0
                            )
                        }
                    } ?: emptyList(),
                    nextToken = it.nextToken() ?: "?" // 다음 데이터가 없다는 표시
            )
        }
    }

    /**
     * Mirrors the row mapping in toNotificationPage for the message returned by the read mutation.
     */
    private fun toMessage(source: ReadMessageInBoxMutation.ReadMessageInBoxMessage): InboxMessage {
        return InboxMessage(
                id = source.id(),
                category = AlertType.find(source.category()),
                type = NotificationType.find(source.type()),
                body = MessageBody(source.body()),
                read = source.readed(),
                createdAt = source.createdAt().toDate(),
                updatedAt = source.updatedAt().toDate()
        )
    }

    // 사용자 게시글 목록의 각 게시글을 단건 조회 캐시에 기록
    private fun cacheUserPosts(repository: AppSyncRepository, page: GetPostsQuery.PostPage) {
        // Same caching as cachePosts, but for GetPostsQuery pages. A null rows list writes
        // nothing.
        page.rows()?.let { list ->
            list.forEach {
                // Argument order must match the generated GetPostQuery.Post and GetPostQuery.User
                // constructors.
                val post = GetPostQuery.Post(
                        it.__typename(), it.id(), it.title(),
                        GetPostQuery.User(it.user().__typename(), it.user().id(), it.user().nickname(), it.user().profileThumbnailUrl(),
                                it.user().profileUrl(), it.user().follower(), it.user().following(), it.user().postCount(),
                                it.user().messageId(), it.user().authProvider(), it.user().bio(), it.user().deleted(),
                                it.user().birthYear(), it.user().sex()),
                                it.tags(), it.voteState(), it.voteScore(),
                                it.commentCount(), it.viewCount(), it.thumbnailUrl(), it.uuid(), it.deleted(),
                                it.postType(), it.eventId(), it.createdAt(), it.updatedAt()
                )
                val data = GetPostQuery.Data(post)
                // The key is built from postId alone, so this write replaces any entry cachePosts
                // stored for the same post.
                repository.appSyncClient.store.write(GetPostQuery.builder().postId(post.id()).build(), data).enqueue(null)
            }
        }
    }
}
