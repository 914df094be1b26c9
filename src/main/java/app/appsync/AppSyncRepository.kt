/*
 * Runs GraphQL queries and mutations through an AWSAppSyncClient, watches single-item queries, and
 * returns the results as RxJava Single or Observable values of the app's own models. Each public
 * method builds the operation from its arguments and hands it to a new adapter together with a
 * lambda that picks the response field to emit. It then maps that generated type to a model such
 * as Post, Comment, User2 or PagedResult. Finally it either passes the stream through
 * composeDomain or replaces any error with an empty value. List reads first copy every row into
 * the client's local store under the matching single-item query (post, comment, cut, user, inbox
 * setting), so the single-item reads and the subscribe methods built on those same queries can
 * find the rows later. The only state shared between calls is the client and its store; the force
 * flag chooses between network-only and cache-first fetching, and a missing paging token is
 * represented by "?".
 */
package app.appsync

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import kr.fenmenix.app.di.GetFollowingQuery
import kr.fenmenix.app.di.GetInboxSettingQuery
import kr.fenmenix.app.di.GetMessagesInBoxQuery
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
import kr.fenmenix.app.di.GetPostsByUserQuery
import kr.fenmenix.app.di.GetRankingPostsByTagQuery
import kr.fenmenix.app.di.RemoveFollowerMutation
import kr.fenmenix.app.di.SearchQuery
import kr.fenmenix.app.di.SearchSuggestionQuery
import kr.fenmenix.app.di.SetInboxSettingMutation
import kr.fenmenix.app.di.UserVotedPostsQuery
import kr.fenmenix.app.model.Comment
import kr.fenmenix.app.model.SearchResult
import kr.fenmenix.app.model.User2
import kr.fenmenix.app.di.CreateCommentMutation
import kr.fenmenix.app.di.GetCommentQuery
import kr.fenmenix.app.di.GetCutQuery
import kr.fenmenix.app.di.GetRepliesQuery
import kr.fenmenix.app.di.GetUserQuery
import kr.fenmenix.app.di.RecommendPostsQuery
import kr.fenmenix.app.di.UnfollowMutation
import kr.fenmenix.app.di.decodeJson
import kr.fenmenix.app.model.Cut
import kr.fenmenix.app.model.RankingState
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
import kr.fenmenix.app.di.CreateReplyMutation
import kr.fenmenix.app.di.DeleteCommentMutation
import kr.fenmenix.app.di.DeleteMessageInBoxMutation
import kr.fenmenix.app.di.DeletePostMutation
import kr.fenmenix.app.di.ExchangeCashMutation
import kr.fenmenix.app.di.FollowMutation
import kr.fenmenix.app.di.GetTermsHistoryQuery
import kr.fenmenix.app.di.GetTermsQuery
import kr.fenmenix.app.di.IncrementPostViewCountMutation
import kr.fenmenix.app.di.VotePostMutation
import kr.fenmenix.app.model.ConsentType
import kr.fenmenix.app.model.ExchangeResult
import kr.fenmenix.app.model.InboxItem
import app.rx.errors.composeDomain
import io.reactivex.Single
import kr.fenmenix.app.di.BlocksQuery
import kr.fenmenix.app.di.GetBackgroundImagesQuery
import kr.fenmenix.app.di.GetBannerQuery
import kr.fenmenix.app.di.GetCashQuery
import kr.fenmenix.app.di.GetCommentsQuery
import kr.fenmenix.app.di.GetCutsQuery
import kr.fenmenix.app.di.GetFaqsQuery
import kr.fenmenix.app.di.GetFollowerQuery
import kr.fenmenix.app.model.Banner
import kr.fenmenix.app.model.BackgroundImage
import kr.fenmenix.app.model.Block
import kr.fenmenix.app.model.BlockType
import kr.fenmenix.app.model.Faq
import kr.fenmenix.app.comment.scalar.PersonaPost
import kr.fenmenix.app.comment.scalar.PostCreate
import kr.fenmenix.app.di.DeleteCutMutation
import kr.fenmenix.app.di.GetFollowerCountQuery
import kr.fenmenix.app.di.GetFollowingCountQuery
import kr.fenmenix.app.di.GetPersonasQuery
import kr.fenmenix.app.di.PersonaPreviewUrlQuery
import kr.fenmenix.app.model.PagedResult as DataConnection
import io.reactivex.Observable
import kr.fenmenix.app.di.SendFeedExposedMutation
import kr.fenmenix.app.di.SendReportMutation
import kr.fenmenix.app.di.UpdateInstallationMutation

// the names the repository's calls give the query, mutation and watcher adapters
private typealias AWSAppSyncQueryMapper = AppSyncSingleQuery
/**
 * Mutations run through the same AppSyncQueryAdapter type that createComment and createCut name
 * directly, so both spellings behave the same; the alias only changes the name at the call sites
 * from createCuts onward.
 */
private typealias AWSAppSyncMutationMapper = AppSyncQueryAdapter
/**
 * Every subscribe method is built on this alias: it calls mapToObservable with a single-item query
 * (comment, cut, inbox setting, post or user) and maps each emitted value to a model.
 */
private typealias AWSAppSyncWatcherMapper = AppSyncObservableQuery

/**
 * Holds no state besides the client. Each public call builds its own adapter around appSyncClient,
 * and every cache helper writes to appSyncClient.store. Mapping helpers are split between instance
 * functions, private extension functions and the companion object. The companion ones have no
 * client of their own, which is why cacheComments takes the repository as a parameter.
 */
class AppSyncRepository(
        private val appSyncClient: AWSAppSyncClient
) {
    /**
     * A missing nextToken becomes "?", as in the other pages. followerCount and followingCount are
     * always 0 here, whatever the row holds.
     */
    private fun toUserPage(src: GetFollowingQuery.FollowingList) = src.let { page ->
        PagedResult(
                rows = page.rows().orEmpty().map { row ->
                    User(
                            id = row.id(),
                            nickname = row.nickname(),
                            profileThumbnailUrl = row.profileThumbnailUrl(),
                            profileUrl = row.profileUrl(),
                            followerCount = 0,
                            followingCount = 0,
                            postCount = row.postCount(),
                            messageId = row.messageId(),
                            authProvider = row.authProvider(),
                            bio = row.bio(),
                            follower = row.follower(),
                            following = row.following(),
                            deleted = UserRole.find(row.deleted()),
                            birthYear = row.birthYear(),
                            sex = row.sex()?.let { User.Sex.find(it) }
                    )
                },
                nextToken = page.nextToken() ?: "?"
        )
    }

    /**
     * Converts the single-setting response for both getInboxSetting and subscribeInboxSetting, so
     * a change here affects the one-shot read and the watched stream alike. The integer type is
     * looked up through NotificationType.find and enabled is copied unchanged.
     */
    private fun toSetting(source: GetInboxSettingQuery.InboxSetting) =
        InboxSetting(type = NotificationType.find(source.type()), enabled = source.enabled())

    /**
     * Only getInboxSetting uses this, as its onErrorReturn handler. The Throwable is not
     * inspected, so a failed query and a failed mapping both end in InboxSetting.empty() instead
     * of an error signal.
     */
    private fun toEmptySetting(source: Throwable) =
            InboxSetting.empty()

    // 각 설정을 단건 조회 캐시에 기록
    private fun cacheSettings(repository: AppSyncRepository, list: List<InboxSettingsQuery.InboxSetting>) {
        // Each row from the settings list is rebuilt as the type the single-setting query returns,
        // keeping __typename, type and enabled. It is then wrapped as that query's data and
        // written under a GetInboxSettingQuery keyed by the same type. That key is the one
        // getInboxSetting(type) and subscribeInboxSetting(type) build, so they can see what the
        // list returned.
        list.forEach {
            val setting = GetInboxSettingQuery.InboxSetting(it.__typename(), it.type(), it.enabled())
            val data = GetInboxSettingQuery.GetInboxSettingData(setting)
            // enqueue(null) starts the store write asynchronously and registers no callback. A
            // failed write is therefore never reported, and the Single that triggered it still
            // succeeds; the write may also still be running when this method returns.
            repository.appSyncClient.store.write(GetInboxSettingQuery.builder().type(setting.type()).build(), data).enqueue(null)
        }
    }

    /**
     * The settings list query carries no paging token, so the page gets "?" and no total. Rows
     * keep the response order, and an empty list yields a page with no rows.
     */
    private fun toSettingPage(src: List<InboxSettingsQuery.InboxSetting>) = src.let { list ->
        PagedResult(
                rows = list.map {
                     // A setting's type is an integer code that NotificationType.find turns into
                     // the enum; enabled is copied as given.
                     InboxSetting(type = NotificationType.find(it.type()), enabled = it.enabled())
                },
                nextToken = "?"
        )
    }

    /**
     * Used as the onErrorReturn handler of getInboxSettings. It sits after doOnSuccess and map in
     * that chain, so an exception thrown while caching or mapping also ends here and gives an
     * empty settings page.
     */
    private fun emptySettingPageOnError(source: Throwable) = PagedResult.empty<InboxSetting>()

    /**
     * Maps one inbox page for getMessagesInBox. A null rows list becomes empty; each row's
     * category goes through AlertType.find, its type through NotificationType.find, and its body
     * is wrapped in MessageBody. Unlike toRankedPostPage, which defaults total to 0, this mapper
     * copies total from the response as it stands.
     */
    private fun toNotificationPage(src: GetMessagesInBoxQuery.GetMessagesInBox): PagedResult<InboxMessage> {
        return src.let {
            PagedResult(
                    rows = it.rows()?.let {
                        it.map {
                            // createdAt and updatedAt are converted with toDate; readed is copied
                            // as the response gives it.
                            InboxMessage(
                                    id = it.id(),
                                    category = AlertType.find(it.category()),
                                    type = NotificationType.find(it.type()),
                                    body = MessageBody(it.body()),
                                    readed = it.readed(),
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

    /**
     * Maps the notice page for getNotices. Each Notice gets id, title, content and the creation
     * time converted with toDate. A null rows list becomes an empty list, and the page has no
     * total.
     */
    private fun toNoticePage(src: GetNoticesQuery.NoticeList): PagedResult<Notice> {
        return src.let {
            PagedResult(
                    rows = it.rows()?.map {
                        Notice(
                                id = it.id(),
                                title = it.title(),
                                content = it.content(),
                                createAt = it.createdAt().toDate()
                        )
                    } ?: emptyList(),
                    nextToken = it.nextToken() ?: "?" // 다음 데이터가 없다는 표시
            )
        }
    }

    /**
     * Maps persona rows for getPersonas. A missing bio becomes "" and a missing purchased becomes
     * false, so a row with purchased null can't be told apart from one that is not purchased.
     * thumbnailUrl and tagColor are copied without defaults.
     */
    private fun toModelPage(src: GetPersonasQuery.GetPersonas): PagedResult<Persona> {
        return src.let {
            PagedResult(
                    rows = it.rows()?.let {
                        it.map {
                            Persona(
                                    id = it.id(),
                                    modelId = it.modelId(),
                                    name = it.name(),
                                    thumbnailUrl = it.thumbnailUrl(),
                                    bio = it.bio() ?: "",
                                    purchased = it.purchased() ?: false,
                                    createAt = it.createdAt().toDate(), // 생성 날자
                                    updateAt = it.updatedAt().toDate(), // 업데이트 날자
                                    tagColor = it.tagColor()
                            )
                        }
                    } ?: emptyList(),
                    nextToken = it.nextToken() ?: "?" // 다음 데이터가 없다는 표시
            )
        }
    }

    /**
     * Used as the onErrorReturn handler of getPersonas. Any error from the query or from
     * toModelPage is replaced with an empty persona page, so callers see an empty list rather than
     * a failure.
     */
    private fun emptyModelPageOnError(source: Throwable) = PagedResult.empty<Persona>()

    /**
     * Wraps the point amount in the model this file imports as Amount, the Point model renamed by
     * an import alias. No default is applied, so the amount passes on exactly as the response
     * gives it.
     */
    private fun toCashAmount(source: GetPointQuery.GetPoint) = Amount(
            source.amount()
    )

    // 피드의 각 게시글을 단건 조회 캐시에 기록
    private fun cachePosts(repository: AppSyncRepository, page: GetPostFeedsQuery.PostFeeds) {
        // Called from getPostFeeds in doOnSuccess, before the rows are mapped to models. Each feed
        // row is copied field by field into a GetPostQuery.Post and stored under the single-post
        // query for its id. A null rows list writes nothing.
        page.rows()?.let { list ->
            list.forEach {
                // The constructor is positional. After __typename, id, title and the nested user
                // come tags, voteState, voteScore, commentCount, viewCount, thumbnailUrl, uuid,
                // deleted, postType, eventId, createdAt and updatedAt, and this order must be kept
                // when fields are added.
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
                // Wrapping the post in GetPostQuery.Data gives the root shape the single-post
                // query reads, so the entry has the shape getPost and subscribePost request.
                val data = GetPostQuery.Data(post)
                // The key is the query built with this post's id, the same builder call getPost
                // and subscribePost make. Entries from the feed, user pages, rankings and votes
                // therefore all share one key per post id.
                repository.appSyncClient.store.write(GetPostQuery.builder().postId(post.id()).build(), data).enqueue(null)
            }
        }
    }

    /**
     * Maps the purchase mutation result. A missing cash part becomes Cash(0), a missing item
     * becomes StoreItem.empty(), and a null purchased count on the item becomes 0; the result code
     * is looked up with PurchaseResult.find. For example, a response with cash amount 1200 and no
     * item yields cash 1200 with an empty item.
     */
    private fun toPurchaseResult(source: PurchaseItemMutation.PurchaseResult) =
            PurchaseItemResult(
                    cash = Cash(source.cash()?.amount() ?: 0),
                    item = source.item()?.let {
                        // Seller is built from the item's nested seller id and name; content is
                        // copied, and both timestamps go through toDate.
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
     * Maps the feed page for getPostFeeds. Every post gets an empty cuts list and an author with
     * follower and following counts of 0. Null voteScore, commentCount, viewCount and eventId fall
     * back to 0, and null tags, thumbnailUrl and uuid fall back to "". For example, a row with
     * voteScore null and viewCount 7 becomes voteScore 0 and viewCount 7.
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
                                            followerCount = 0,
                                            followingCount = 0,
                                            postCount = it.user().postCount(),
                                            messageId = it.user().messageId(),
                                            authProvider = it.user().authProvider(),
                                            bio = it.user().bio(),
                                            follower = it.user().follower(),
                                            following = it.user().following(),
                                            deleted = UserRole.find(it.user().deleted()),
                                            birthYear = it.user().birthYear(),
                                            sex = it.user().sex()?.let { User.Sex.find(it) }
                                    ),
                                    cuts = emptyList(),
                                    voteState = VoteState.find(it.voteState()),
                                    voteScore = it.voteScore()?.toInt() ?: 0,
                                    commentCount = it.commentCount()?.toInt() ?: 0,
                                    viewCount = it.viewCount()?.toInt() ?: 0,
                                    deleted = UserRole.find(it.deleted()),
                                    createAt = it.createdAt().toDate(), // 생성 날자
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
     * Converts the message returned by the read mutation with the same lookups toNotificationPage
     * applies to inbox rows. A message therefore has the same shape whether it came from the inbox
     * list or from being marked read.
     */
    private fun toMessage(source: ReadMessageInBoxMutation.ReadMessageInBoxMessage): InboxMessage {
        return InboxMessage(
                id = source.id(),
                category = AlertType.find(source.category()),
                type = NotificationType.find(source.type()),
                body = MessageBody(source.body()),
                readed = source.readed(),
                createdAt = source.createdAt().toDate(),
                updatedAt = source.updatedAt().toDate()
        )
    }

    // 사용자 게시글 목록의 각 게시글을 단건 조회 캐시에 기록
    private fun cacheUserPosts(repository: AppSyncRepository, page: GetPostsQuery.PostPage) {
        // Called from getPosts before the page is mapped. It makes the same copy as cachePosts,
        // but from GetPostsQuery rows: each row becomes a single-post cache entry keyed by its id,
        // and a null rows list writes nothing.
        page.rows()?.let { list ->
            list.forEach {
                // The nested user is rebuilt as GetPostQuery.User with __typename first and sex
                // last. The post arguments keep the same positional order as in cachePosts.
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
                // An entry written here for a post id has the same key as the entries written from
                // the feed, ranking, user and voted pages.
                repository.appSyncClient.store.write(GetPostQuery.builder().postId(post.id()).build(), data).enqueue(null)
            }
        }
    }

    /*
     * Turns GraphQL query results into app models (users, posts, comments, search results
     * and inbox settings) and writes posts into the AppSync store.
     */

    //region Inbox

    private fun toSettingItem(setting: SetInboxSettingMutation.SetInboxSetting): InboxSetting = InboxSetting(
        type = NotificationType.find(setting.type()),
        enabled = setting.enabled()
    )

    //endregion

    //region Model

    private fun toTagUserList(result: SearchQuery.SearchResult): SearchResult = SearchResult(
        tags = result.tags() ?: arrayListOf(),
        users = result.users()?.map {
            // Builds the search result for search. Null tags and null users each become an empty
            // list. Each user is mapped with follower and following counts of 0, and sex is looked
            // up with User2.Sex.find only when present.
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
                deleted = UserRole.find(it.deleted()),
                birthYear = it.birthYear(),
                sex = it.sex()?.let { sex -> User2.Sex.find(sex) }
            )
        } ?: arrayListOf()
    )

    private fun toUserSearchList(suggestion: SearchSuggestionQuery.SearchSuggestion): SearchResult =
        SearchResult(
            tags = suggestion.tags() ?: arrayListOf(),
            users = suggestion.users()?.map {
                // Uses the same user mapping as toTagUserList, but for the suggestion query, which
                // takes no search text. Its caller, searchSuggestion, chooses between cache-first
                // and network-only fetching through force.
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
                    deleted = UserRole.find(it.deleted()),
                    birthYear = it.birthYear(),
                    sex = it.sex()?.let { sex -> User2.Sex.find(sex) }
                )
            } ?: arrayListOf()
        )

    /**
     * Maps the user returned by the remove-follower mutation. removeFollower hands this User2 to
     * the caller, with both counts set to 0 as in every User2 built in this class.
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
        deleted = UserRole.find(user.deleted()),
        birthYear = user.birthYear(),
        sex = user.sex()?.let { User2.Sex.find(it) }
    )

    private fun toPostPage2(page: GetPostsQuery.PostPage): PagedResult<Post> = PagedResult(
        rows = page.rows()?.map {
            // Maps GetPostsQuery rows for getPosts. Null counts are defaulted before toInt here,
            // as (x ?: 0).toInt(), which yields the same numbers as x?.toInt() ?: 0 in toPostPage:
            // null gives 0, and 5 gives 5.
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
                    deleted = UserRole.find(it.user().deleted()),
                    birthYear = it.user().birthYear(),
                    sex = it.user().sex()?.let { sex -> User2.Sex.find(sex) }
                ),
                cuts = emptyList(),
                voteState = VoteState.find(it.voteState()),
                voteScore = (it.voteScore() ?: 0).toInt(),
                commentCount = (it.commentCount() ?: 0).toInt(),
                viewCount = (it.viewCount() ?: 0).toInt(),
                deleted = UserRole.find(it.deleted()),
                createAt = it.createdAt().toDate(),
                updatedAt = it.updatedAt().toDate(),
                thumbnailUrl = it.thumbnailUrl() ?: "",
                uuid = it.uuid() ?: "",
                postType = PostType.find(it.postType()),
                eventId = (it.eventId() ?: 0).toInt()
            )
        } ?: listOf(),
        nextToken = page.nextToken() ?: "?"
    )

    private fun toSearchPostPage(page: UserVotedPostsQuery.PostsPage): PagedResult<Post> =
        PagedResult(
            rows = page.rows()?.map {
                // Maps the voted-posts page for getPostsByUserVoted with the same defaults as
                // toPostPage2: empty cuts, author counts of 0, and "" for missing tags,
                // thumbnailUrl and uuid. The token falls back to "?".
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
                        deleted = UserRole.find(it.user().deleted()),
                        birthYear = it.user().birthYear(),
                        sex = it.user().sex()?.let { sex -> User2.Sex.find(sex) }
                    ),
                    cuts = emptyList(),
                    voteState = VoteState.find(it.voteState()),
                    voteScore = (it.voteScore() ?: 0).toInt(),
                    commentCount = (it.commentCount() ?: 0).toInt(),
                    viewCount = (it.viewCount() ?: 0).toInt(),
                    deleted = UserRole.find(it.deleted()),
                    createAt = it.createdAt().toDate(),
                    updatedAt = it.updatedAt().toDate(),
                    thumbnailUrl = it.thumbnailUrl() ?: "",
                    uuid = it.uuid() ?: "",
                    postType = PostType.find(it.postType()),
                    eventId = (it.eventId() ?: 0).toInt()
                )
            } ?: listOf(),
            nextToken = page.nextToken() ?: "?"
        )

    private fun toUserPostPage(page: GetPostsByUserQuery.PostPage): PagedResult<Post> =
        PagedResult(
            rows = page.rows()?.map {
                // Maps the page for getPostsByUser. The row mapping matches toSearchPostPage and
                // toPostPage2 and only the source type differs, so a field added to Post needs the
                // same change in each of these mappers.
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
                        deleted = UserRole.find(it.user().deleted()),
                        birthYear = it.user().birthYear(),
                        sex = it.user().sex()?.let { sex -> User2.Sex.find(sex) }
                    ),
                    cuts = emptyList(),
                    voteState = VoteState.find(it.voteState()),
                    voteScore = (it.voteScore() ?: 0).toInt(),
                    commentCount = (it.commentCount() ?: 0).toInt(),
                    viewCount = (it.viewCount() ?: 0).toInt(),
                    deleted = UserRole.find(it.deleted()),
                    createAt = it.createdAt().toDate(),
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
            val post = row.post() ?: return@forEach
            // A ranking row with no post is skipped. The arguments are positional and must keep the
            // exact order of the `GetPostQuery.Post` and `GetPostQuery.User` constructors;
            // swapping two fields of the same type would still compile but store wrong data.
            val locked = GetPostQuery.Post(
                post.__typename(),
                post.id(),
                post.title(),
                GetPostQuery.User(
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

            // One asynchronous store write is made per ranking row that has a post. The function
            // is an expression body over rows()?.forEach, so a null rows list writes nothing and
            // the call yields null.
            appSyncClient.store.write(
                GetPostQuery.builder().postId(locked.id()).build(),
                GetPostQuery.Data(locked)
            ).enqueue(null)
        }

    /**
     * Called from getPostsByUser before mapping. Each row of the user's posts page is the post
     * itself, so unlike the ranking cache there is no row to skip. A null rows list writes
     * nothing.
     */
    private fun cachePostsFromFeed(page: GetPostsByUserQuery.PostPage) =
        page.rows()?.forEach { row ->
            val locked = GetPostQuery.Post(
                row.__typename(),
                row.id(),
                row.title(),
                GetPostQuery.User(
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

            // Keyed by post id like the other post caches, so a cache-first getPost for a post
            // first loaded on a user's page can be answered from this entry.
            appSyncClient.store.write(
                GetPostQuery.builder().postId(locked.id()).build(),
                GetPostQuery.Data(locked)
            ).enqueue(null)
        }

    /**
     * Called from getPostsByUserVoted before mapping. Each row of the voted-posts page is copied
     * into the single-post shape and written under GetPostQuery by id; a null rows list writes
     * nothing.
     */
    private fun cachePostsFromSearch(page: UserVotedPostsQuery.PostsPage) =
        page.rows()?.forEach { row ->
            val locked = GetPostQuery.Post(
                row.__typename(),
                row.id(),
                row.title(),
                GetPostQuery.User(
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

            // enqueue(null) returns at once, so the map step that follows in the calling chain
            // does not wait for this write.
            appSyncClient.store.write(
                GetPostQuery.builder().postId(locked.id()).build(),
                GetPostQuery.Data(locked)
            ).enqueue(null)
        }

    //endregion

    companion object {
        /**
         * Maps recommended posts for getRecommendPosts, its only caller. The counts and eventId
         * take ?: 0 without a toInt call, a null rows list becomes empty, cuts are empty, and the
         * page has no total.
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
                            deleted = UserRole.find(u.deleted()),
                            birthYear = u.birthYear(),
                            sex = u.sex()?.let { f -> User2.Sex.find(f) }
                        )
                    },
                    cuts = listOf(),
                    voteState = VoteState.find(it.voteState()),
                    voteScore = it.voteScore() ?: 0,
                    commentCount = it.commentCount() ?: 0,
                    viewCount = it.viewCount() ?: 0,
                    deleted = UserRole.find(it.deleted()),
                    createAt = it.createdAt().toDate(),
                    updatedAt = it.updatedAt().toDate(),
                    thumbnailUrl = it.thumbnailUrl() ?: "",
                    uuid = it.uuid() ?: "",
                    postType = PostType.find(it.postType()),
                    eventId = it.eventId() ?: 0
                )
            } ?: listOf()

            return PagedResult(
                rows = posts,
                nextToken = src.nextToken() ?: "?"
            )
        }

        /**
         * Converts the single-post result for getPost and subscribePost. A post rebuilt from an
         * entry that any of the post caches wrote passes through here too. Null counts become 0
         * and null text fields become "".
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
                        deleted = UserRole.find(u.deleted()),
                        birthYear = u.birthYear(),
                        sex = u.sex()?.let { f -> User2.Sex.find(f) }
                    )
                },
                cuts = listOf(),
                voteState = VoteState.find(it.voteState()),
                voteScore = it.voteScore() ?: 0,
                commentCount = it.commentCount() ?: 0,
                viewCount = it.viewCount() ?: 0,
                deleted = UserRole.find(it.deleted()),
                createAt = it.createdAt().toDate(),
                updatedAt = it.updatedAt().toDate(),
                thumbnailUrl = it.thumbnailUrl() ?: "",
                uuid = it.uuid() ?: "",
                postType = PostType.find(it.postType()),
                eventId = it.eventId() ?: 0
            )
        }

        /**
         * Maps the comment createComment returns. A null isReply becomes false, a null parentId
         * becomes 0, null replyCount and voteScore become 0, and a null thumbnailUrl becomes "".
         * The author's sex is looked up only when present.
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
                        deleted = UserRole.find(u.deleted()),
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
                deleted = UserRole.find(it.deleted()),
                createdAt = it.createdAt().toDate(),
                updatedAt = it.updatedAt().toDate()
            )
        }

        /**
         * Maps replies for getReplies using the same defaults as the single-comment mapping:
         * isReply null is treated as false and parentId null as 0. A null rows list gives an empty
         * page, and the token falls back to "?".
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
                            deleted = UserRole.find(u.deleted()),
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
                    deleted = UserRole.find(it.deleted()),
                    createdAt = it.createdAt().toDate(),
                    updatedAt = it.updatedAt().toDate()
                )
            } ?: listOf()

            // This page has no total; only rows and the token are set.
            return PagedResult(
                rows = comments,
                nextToken = src.nextToken() ?: "?"
            )
        }

        /**
         * Converts the single-cut result for getCut and subscribeCut. frame goes through
         * decodeJson and then toString, so a null frame, or a null result from decodeJson, leaves
         * frame null. The other fields are copied, and the timestamps go through toDate.
         */
        private fun toCut(it: GetCutQuery.Cut): Cut {
            return Cut(
                id = it.id(),
                postId = it.postId(),
                cutOrder = it.cutOrder(),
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
            // Called from getReplies before the page is mapped. Each reply is rebuilt as
            // GetCommentQuery.Comment and written under GetCommentQuery by comment id; a null rows
            // list writes nothing.
            page.rows()?.forEach {
                // In this constructor voteScore comes before voteState, the reverse of the post
                // constructors. Argument lists copied between the two kinds of cache entry would
                // put values in the wrong places.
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
                // The repository is passed in because this function lives in the companion object
                // and has no appSyncClient of its own. The key is the single-comment query for
                // this id, which getComment and subscribeComment also build.
                repository.appSyncClient.store.write(
                    GetCommentQuery.builder().commentId(comment.id())
                        .build(), data
                )
                    .enqueue(null)
            }
        }

        /**
         * Maps the ranking page for getRankingPostsByTag. A row without a post becomes
         * Post.empty() rather than being dropped, so rows keeps the response length, while
         * cachePostsFromLikes skips such rows. For example, three rows where the second has no
         * post give [post, Post.empty(), post].
         */
        private fun toRankedPostPage(src: GetRankingPostsByTagQuery.RankingResult): PagedResult<Post> {
            val posts = src.rows()?.map {
                // Here it is the ranking row and p is its post. rankingState further down is read
                // from the row, not from the post: a null ranking becomes 0, and a missing
                // rankingState becomes RankingState.empty().
                val post = it.post()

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
                                deleted = UserRole.find(u.deleted()),
                                birthYear = u.birthYear(),
                                sex = u.sex()?.let { f -> User2.Sex.find(f) }
                            )
                        },
                        cuts = listOf(),
                        voteState = VoteState.find(p.voteState()),
                        voteScore = p.voteScore() ?: 0,
                        commentCount = p.commentCount() ?: 0,
                        viewCount = p.viewCount() ?: 0,
                        deleted = UserRole.find(p.deleted()),
                        createAt = p.createdAt().toDate(),
                        updatedAt = p.updatedAt().toDate(),
                        thumbnailUrl = p.thumbnailUrl() ?: "",
                        uuid = p.uuid() ?: "",
                        postType = PostType.find(p.postType()),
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

            // total falls back to 0 when the response has none; nextToken falls back to "?".
            return PagedResult(
                rows = posts,
                nextToken = src.nextToken() ?: "?",
                total = src.total() ?: 0
            )
        }

        /**
         * Maps the profile returned by the unfollow mutation, for unFollow.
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
                deleted = UserRole.find(it.deleted()),
                birthYear = it.birthYear(),
                sex = it.sex()?.let { f -> User2.Sex.find(f) }
            )
        }

        /**
         * Used as the onErrorReturn handler of getRankingPostsByTag. The Throwable is dropped and
         * an empty post page takes the place of the error.
         */
        private fun emptyPostPage(it: Throwable): PagedResult<Post> {
            return PagedResult.empty()
        }
    }


    /**
     * With networkOnly false this reads the local cache first and falls back to the network when
     * the query is not cached.
     */
    private fun getResponseFetcher(networkOnly: Boolean) =
        if (networkOnly) AppSyncResponseFetchers.NETWORK_ONLY else AppSyncResponseFetchers.CACHE_FIRST

    /**
     * Mapping for updateCut. The Cut arguments are positional: id, postId, cutOrder, text,
     * imageUrl, frame, mode, personaId, createdAt, updatedAt. frame is decoded and turned back
     * into a string as in toCut.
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

    /**
     * The same field mapping for the cut createCut returns. Extension functions resolve by
     * receiver type, so it.toCut() in createCut and in updateCut reach different functions.
     */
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
     * Maps one store item for getStoreItem. A null purchased becomes 0; price, name, thumbnailUrl
     * and content are copied as the response gives them, and the seller is rebuilt from its id and
     * name.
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

    /**
     * Used by updateCuts; each returned cut is mapped in response order.
     */
    private fun List<UpdateCutsMutation.Cut>.toCutList() = map { it.toCut2() }

    /**
     * Field mapping for one UpdateCutsMutation row, in the same order and with the same frame
     * handling as the other cut converters.
     */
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
     * The error is discarded in favour of StoreItem.empty().
     */
    private fun Throwable.catchProductOrEmpty() = StoreItem.empty()

    /**
     * Maps the post updatePost returns. The Post arguments are positional: id, title, tags, user,
     * cuts, voteState, voteScore, commentCount, viewCount, deleted, createdAt, updatedAt,
     * thumbnailUrl, uuid, postType, eventId. Cuts are empty and the author's counts are 0.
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
                    // User in this file is User2 under an import alias, so User.Sex and User2.Sex
                    // name the same type.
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
     * Used by createCuts; the returned cuts keep the response order.
     */
    private fun List<CreateCutsMutation.CreateCutsCut>.toCutListFromQuery() = map { it.toCutFromQuery() }

    /**
     * Conversion of one created cut, in the same field order as the other cut mappers.
     */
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
     * Maps a store-items page for getStoreItems. A null rows list becomes empty, a null token
     * becomes "?", and a null purchased count becomes 0.
     */
    private fun StoreItemsQuery.StoreItemsPage.toProductPage() =
        PagedResult(
            rows()?.map {
                // The StoreItem arguments are positional: id, type, purchased, price, name,
                // seller, thumbnailUrl, content, createdAt, updatedAt. This is the order
                // toPurchaseResult gives by name.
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
     * Maps the updated user from updateUser. The fifth and sixth arguments are the follower and
     * following counts, set to 0 as in every User2 built in this class.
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
     * Maps the post createPost returns, with empty cuts and the same defaults as toPost: null
     * counts and eventId become 0, and null tags, thumbnailUrl and uuid become "".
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
     * Used as the onErrorReturn handler of getStoreItems: any error yields an empty store-item
     * page.
     */
    private fun Throwable.catchProductPageOrEmpty() = PagedResult.empty<StoreItem>()

    /**
     * Maps the comment returned by voteComment. voteScore and replyCount take toInt only when
     * present and otherwise become 0; isReply null becomes false and parentId null becomes 0.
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
     * Maps the post createPostAndCuts returns. Cuts are sent together with the post, yet the Post
     * built here gets an empty cuts list.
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


    /**
     * The terms query returns a plain list with no token, so the page gets "?" and no total.
     */
    private fun List<GetTermsQuery.Term>.toTerms(): PagedResult<InboxItem> {
        val list = map {
            // Null content becomes an empty string. The type is the key for ConsentType.find.
            InboxItem(it.id(), ConsentType.find(it.type()), it.title(), it.link(), it.content() ?: "", it.isOptional(), it.createdAt().toDate())
        }
        // PagedResult is built positionally as rows, then nextToken.
        return PagedResult(list, "?")
    }

    /**
     * Terms history does page. A null rows list becomes an empty list and a null token becomes
     * "?"; rows are mapped the same way as in toTerms.
     */
    private fun GetTermsHistoryQuery.TermsHistory.toTermsHistory(): PagedResult<InboxItem> {
        val list = rows()?.map {
            InboxItem(it.id(), ConsentType.find(it.type()), it.title(), it.link(), it.content() ?: "", it.isOptional(), it.createdAt().toDate())
        } ?: listOf()
        return PagedResult(list, nextToken() ?: "?")
    }

    /**
     * Builds a Comment from a deleted comment's payload. When the response has no isReply value it
     * is not a reply (false), as in the other mappings; parentId falls back to 0.
     */
    private fun DeleteCommentMutation.Comment.toComment(): Comment {
        // The Comment arguments are positional: id, postId, user, content, voteState, voteScore,
        // replyCount, isReply, parentId, thumbnailUrl, deleted, createdAt, updatedAt. This is the
        // order the companion's toComment gives by name.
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
     * Maps the reply createReply returns, using the same positional order and defaults as the
     * deleted-comment mapping.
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
     * Converts the user for getUser and subscribeUser. The parentheses around the arguments have
     * no effect; both counts are 0.
     */
    private fun GetUserQuery.User.toUser(): User2 {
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
     * Converts the deleted inbox message with the same AlertType, NotificationType and MessageBody
     * lookups as toMessage.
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
     * Maps the post returned after the view count is incremented. Cuts are empty and null counts
     * become 0; incrementPostViewCount makes no store write around this.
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
     * Maps the post deletePost returns. deleted goes through UserRole.find like every other post
     * and user field named deleted.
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
     * Maps the voted post for votePost. In that chain doOnSuccess comes before map, so
     * writePostToStore has already been handed the raw response when this runs.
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
     * Maps the exchange result. Missing cash and point parts become 0, and the result code goes
     * through PurchaseResult.find. For example, cash 500 with no point part gives Cash(500) and
     * Amount(0).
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
     * Maps the followed user's profile for follow, with both counts set to 0.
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
        // The same positional copy the list caches make, built from the vote response, so the
        // stored entry carries the post's new voteState and voteScore.
        val post = GetPostQuery.Post(
            votePost.__typename(),
            votePost.id(),
            votePost.title(),
            GetPostQuery.User(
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
        // Written under the single-post query for this id, so getPost and subscribePost for the
        // same post can pick up the vote result.
        appSyncClient.store.write(GetPostQuery.builder().postId(post.id()).build(), data)
            .enqueue(null)
    }



    /**
     * Each background image row keeps only id and url; a null rows list becomes empty and a null
     * token becomes "?".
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
     * A banner's type becomes 0 and its body becomes "" when the response leaves them null.
     */
    private fun toTextItem(it: GetBannerQuery.Banner): Banner {
        return Banner(
            it.id(),
            it.type() ?: 0,
            it.body() ?: ""
        )
    }

    /**
     * The block list carries no token, so this page's token is always "?". A null body stays
     * null.
     */
    private fun toOptionItems(src: List<BlocksQuery.Block>): PagedResult<Block> {

        // The block type goes through BlockType.match and a null showOrder becomes 0. The body is
        // kept as the decoded value, with no toString call as the cut frames have.
        return PagedResult(
            rows = src.map {
                Block(
                    it.id(),
                    BlockType.match(it.type()),
                    it.showOrder() ?: 0,
                    it.body()?.decodeJson()
                )
            },
            nextToken = "?"
        )
    }

    /**
     * Cash wraps the amount with no default applied.
     */
    private fun toAmountItem(it: GetCashQuery.Cash): Cash {
        return Cash(
            it.amount()
        )
    }

    /**
     * Converts the single comment for getComment and subscribeComment. Entries written by
     * cacheComments and cacheComments2 come back through here.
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
        // Called from getComments before the page is mapped; a null rows list writes nothing.
        page.rows()?.let {
            for (row in it) {
                // Built in the same positional order as cacheComments, with voteScore before
                // voteState.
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
                // Keyed by comment id, so a cache-first getComment for that id can be answered
                // from this entry.
                appSyncClient.store.write(GetCommentQuery.builder().commentId(comment.id()).build(), data)
                    .enqueue(null)
            }
        }
    }

    /**
     * Maps the comment page for getComments using the defaults of toComment2. A null rows list
     * becomes empty and a null token becomes "?".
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

    // Stores every cut of the list in the cache under its single-cut query.
    private fun cacheCuts(list: List<GetCutsQuery.Cut>) {
        // Called from getCuts before mapping; an empty list writes nothing. frame is stored
        // exactly as the response gives it and is decoded only when read back through toCut.
        for (row in list) {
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
            // Keyed by cut id; getCut and subscribeCut build the same query.
            appSyncClient.store.write(GetCutQuery.builder().cutId(cut.id()).build(), data).enqueue(null)
        }
    }

    /**
     * The cut list has no token, so the page gets "?"; rows keep the response order, and frame is
     * decoded as in toCut.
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
     * FAQ rows keep id, question and answer; a null rows list becomes empty and a null token
     * becomes "?".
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
        // Called from getFollower before mapping. Each follower is written under GetUserQuery
        // keyed by user id; a null rows list writes nothing.
        page.rows()?.let {
            for (row in it) {
                // The GetUserQuery.User arguments are positional: __typename, id, nickname,
                // profileThumbnailUrl, profileUrl, follower, following, postCount, messageId,
                // authProvider, bio, deleted, birthYear, sex.
                val user = GetUserQuery.User(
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
                // This is the key getUser and subscribeUser build for the same id.
                appSyncClient.store.write(GetUserQuery.builder().userId(user.id()).build(), data)
                    .enqueue(null)
            }
        }
    }

    /**
     * Like the other page mappers, a missing token becomes "?".
     */
    private fun toUserPage2(src: GetFollowerQuery.FollowerPage): PagedResult<User2> {
        // orEmpty turns a null rows list into an empty one, so a page with no rows still maps.
        return PagedResult(
            rows = src.rows().orEmpty().let {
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
            nextToken = src.nextToken() ?: "?"
        )
    }

    // Stores every user of the list in the cache under the single-user query.
    private fun cacheUsers(page: GetFollowingQuery.FollowingList) {
        // Called from getFollowing before mapping. It makes the same copy as cacheUserPage, from
        // the following list instead of the follower page.
        page.rows()?.let {
            for (row in it) {
                val user = GetUserQuery.User(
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
                // Stored under the same single-user key as follower rows, so a user present in
                // both lists shares one entry.
                appSyncClient.store.write(GetUserQuery.builder().userId(user.id()).build(), data)
                    .enqueue(null)
            }
        }
    }

    /**
     * Only postId, content and thumbnailUrl are taken from the comment; its other fields are not
     * sent. The response goes through the companion's toComment.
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

    /**
     * Every argument after postId is nullable and is passed to the builder as given. The response
     * is mapped by the CreateCutMutation.Cut extension.
     */
    fun createCut(
        postId: Int,
        cutOrder: Int?,
        text: String?,
        imageUrl: String?,
        frame: String?,
        mode: String?,
        personaId: String?
    ): Single<Cut> {
        // Any error from the mutation or the mapping goes through composeDomain and reaches
        // callers through onError.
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
        ) { it.createCut() }.map { it.toCut() }
            .composeDomain()
    }


    /**
     * Each cut is sent with its own postId as well as the top-level postId argument. Cut ids are
     * not sent here, whereas updateCuts sends them.
     */
    fun createCuts(postId: Int, cuts: List<Cut>): Single<List<Cut>> {
        val adapter = AWSAppSyncMutationMapper(appSyncClient)
        val mutation = CreateCutsMutation.builder()
            .postId(postId)
            .cuts(cuts.map {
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

        return adapter.mapToSingle(mutation) { it.createCuts() }
            .map { it.toCutListFromQuery() }
            .composeDomain()
    }

    /**
     * Builds the post from the five arguments as given and maps the created post through toPost2.
     */
    fun createPost(title: String, tags: String, thumbnailUrl: String, postType: Int, eventId: Int): Single<Post> {
        val adapter = AWSAppSyncMutationMapper(appSyncClient)
        val mutation = CreatePostMutation.builder()
            .title(title)
            .tags(tags)
            .thumbnailUrl(thumbnailUrl)
            .postType(postType)
            .eventId(eventId)
            .build()

        return adapter.mapToSingle(mutation) { it.createPost() }
            .map { it.toPost2() }
            .composeDomain()
    }

    /**
     * From post, only title, tags, thumbnailUrl and postType.value are sent; the cuts are
     * converted the same way as in createCuts.
     */
    fun createPostAndCuts(post: Post, cuts: List<Cut>): Single<Post> {
        val adapter = AWSAppSyncMutationMapper(appSyncClient)
        val mutation = CreatePostAndCutMutation.builder()
            .post(PostCreate.builder()
                .title(post.title)
                .tags(post.tags)
                .thumbnailUrl(post.thumbnailUrl)
                .postType(post.postType.value)
                .build())
            .cuts(cuts.map {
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

        return adapter.mapToSingle(mutation) { it.createPostAndCut() }
            .map { it.toPostFromRecord() }
            .composeDomain()
    }

    /**
     * A reply is linked through comment.parentId; postId is not part of this mutation.
     */
    fun createReply(comment: Comment): Single<Comment> {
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

    /**
     * Returns the deleted comment as the server reports it, mapped by the DeleteCommentMutation
     * extension.
     */
    fun deleteComment(commentId: Int): Single<Comment> {
        val adapter = AWSAppSyncMutationMapper(appSyncClient)
        val mutation = DeleteCommentMutation.builder()
            .commentId(commentId)
            .build()

        return adapter.mapToSingle(mutation) { it.deleteComment() }
            .map { it.toComment() }
            .composeDomain()
    }

    /**
     * There is no map step: the Int the lambda returns goes straight through composeDomain.
     */
    fun deleteCut(cutId: Int): Single<Int> {
        val adapter = AWSAppSyncMutationMapper(appSyncClient)
        val mutation = DeleteCutMutation.builder()
            .cutId(cutId)
            .build()

        return adapter.mapToSingle(mutation) { it.deleteCut() }
            .composeDomain()
    }

    /**
     * The deleted message is mapped with toNotice.
     */
    fun deleteMessageInBox(messageId: Int): Single<InboxMessage> {
        val adapter = AWSAppSyncMutationMapper(appSyncClient)
        val mutation = DeleteMessageInBoxMutation.builder()
            .messageId(messageId)
            .build()

        return adapter.mapToSingle(mutation) { it.deleteMessageInBox() }
            .map { it.toNotice() }
            .composeDomain()
    }

    /**
     * The deleted post is mapped with toPostSummary.
     */
    fun deletePost(postId: Int): Single<Post> {
        val adapter = AWSAppSyncMutationMapper(appSyncClient)
        val mutation = DeletePostMutation.builder()
            .postId(postId)
            .build()

        return adapter.mapToSingle(mutation) { it.deletePost() }
            .map { it.toPostSummary() }
            .composeDomain()
    }

    /**
     * point and receipt may be null and are passed to the builder as they are.
     */
    fun exchangeCash(point: Int?, receipt: String?): Single<ExchangeResult> {
        val adapter = AWSAppSyncMutationMapper(appSyncClient)
        val mutation = ExchangeCashMutation.builder()
            .point(point)
            .receipt(receipt)
            .build()

        return adapter.mapToSingle(mutation) { it.exchangeCash() }
            .map { it.toPaymentResult() }
            .composeDomain()
    }

    /**
     * Returns the followed user's profile.
     */
    fun follow(followingId: Int): Single<User2> {
        val adapter = AWSAppSyncMutationMapper(appSyncClient)
        val mutation = FollowMutation.builder()
            .followingId(followingId)
            .build()

        return adapter.mapToSingle(mutation) { it.follow() }
            .map { it.toProfile() }
            .composeDomain()
    }

    /**
     * force true gives NETWORK_ONLY and false gives CACHE_FIRST, so getBackgroundImages(null, 20,
     * false) can return a cached page while force true always asks the server.
     */
    fun getBackgroundImages(nextToken: String?, limit: Int, force: Boolean): Single<PagedResult<BackgroundImage>> {
        val adapter = AWSAppSyncQueryMapper(appSyncClient)
        val query = GetBackgroundImagesQuery.builder()
            .nextToken(nextToken)
            .limit(limit)
            .build()

        return adapter.mapToSingle(query, getResponseFetcher(force)) { it.getBackgroundImages() }
            .map { toUrlPage(it) }
            .composeDomain()
    }

    /**
     * true is passed, so the banner is always fetched with NETWORK_ONLY, whatever the caller
     * prefers.
     */
    fun getBanner(type: Int): Single<Banner> {
        val adapter = AWSAppSyncQueryMapper(appSyncClient)
        val query = GetBannerQuery.builder()
            .type(type)
            .build()

        return adapter.mapToSingle(query, getResponseFetcher(true)) { it.getBanner() }
            .map { toTextItem(it) }
            .composeDomain()
    }

    /**
     * The blocks query takes no variables; force chooses the fetcher.
     */
    fun getBlocks(force: Boolean): Single<PagedResult<Block>> {
        val adapter = AWSAppSyncQueryMapper(appSyncClient)
        val query = BlocksQuery.builder().build()

        return adapter.mapToSingle(query, getResponseFetcher(force)) { it.getBlocks() }
            .map { toOptionItems(it) }
            .composeDomain()
    }

    /**
     * Maps the cash amount with toAmountItem.
     */
    fun getCash(): Single<Cash> {
        val adapter = AWSAppSyncQueryMapper(appSyncClient)
        val query = GetCashQuery.builder().build()

        // The response fetcher keeps its default value
        return adapter.mapToSingle(query) { it.getCash() }
            .map { toAmountItem(it) }
            .composeDomain()
    }

    /**
     * The response is mapped with toComment2, the same mapping subscribeComment uses.
     */
    fun getComment(commentId: Int, force: Boolean): Single<Comment> {
        val adapter = AWSAppSyncQueryMapper(appSyncClient)
        val query = GetCommentQuery.builder()
            .commentId(commentId)
            .build()

        return adapter.mapToSingle(query, getResponseFetcher(force)) { it.getComment() }
            .map { toComment2(it) }
            .composeDomain()
    }

    /**
     * The order is fetch, write each row to the single-comment cache, then map to models. An error
     * thrown in the cache step fails the Single before the map runs.
     */
    fun getComments(postId: Int, nextToken: String?, limit: Int, force: Boolean): Single<PagedResult<Comment>> {
        val adapter = AWSAppSyncQueryMapper(appSyncClient)
        val query = GetCommentsQuery.builder()
            .postId(postId)
            .nextToken(nextToken)
            .limit(limit)
            .build()

        return adapter.mapToSingle(query, getResponseFetcher(force)) { it.getComments() }
            .doOnSuccess { cacheComments2(it) }
            .map { toCommentPage2(it) }
            .composeDomain()
    }

    /**
     * The response is mapped with toCut, the same mapping subscribeCut uses.
     */
    fun getCut(cutId: Int, force: Boolean): Single<Cut> {
        val adapter = AWSAppSyncQueryMapper(appSyncClient)
        val query = GetCutQuery.builder()
            .cutId(cutId)
            .build()

        return adapter.mapToSingle(query, getResponseFetcher(force)) { it.getCut() }
            .map { toCut(it) }
            .composeDomain()
    }

    /**
     * The returned list is written per cut into the single-cut cache and then turned into a page
     * with token "?".
     */
    fun getCuts(postId: Int, nextToken: String?, limit: Int, force: Boolean): Single<PagedResult<Cut>> {
        val adapter = AWSAppSyncQueryMapper(appSyncClient)
        val query = GetCutsQuery.builder()
            .postId(postId)
            .build()

        return adapter.mapToSingle(query, getResponseFetcher(force)) { it.getCuts() }
            .doOnSuccess { cacheCuts(it) }
            .map { toCutList2(it) }
            .composeDomain()
    }

    /**
     * Maps FAQ pages through toQuestionPage.
     */
    fun getFaqs(nextToken: String?, limit: Int, force: Boolean): Single<PagedResult<Faq>> {
        val adapter = AWSAppSyncQueryMapper(appSyncClient)
        val query = GetFaqsQuery.builder()
            .nextToken(nextToken)
            .limit(limit)
            .build()

        return adapter.mapToSingle(query, getResponseFetcher(force)) { it.getFaqs() }
            .map { toQuestionPage(it) }
            .composeDomain()
    }

    /**
     * Caches each follower under the single-user query before mapping the page.
     */
    fun getFollower(userId: Int, nextToken: String?, limit: Int, force: Boolean): Single<PagedResult<User2>> {
        val adapter = AWSAppSyncQueryMapper(appSyncClient)
        val query = GetFollowerQuery.builder().userId(userId).nextToken(nextToken).limit(limit).build()

        return adapter.mapToSingle(query, getResponseFetcher(force)) { it.getFollower() }
            .doOnSuccess { cacheUserPage(it) }
            .map { toUserPage2(it) }
            .composeDomain()
    }

    /**
     * Emits the count as the lambda returns it, with no mapping.
     */
    fun getFollowerCount(userId: Int): Single<Int> {
        val adapter = AWSAppSyncQueryMapper(appSyncClient)
        val query = GetFollowerCountQuery.builder().userId(userId).build()

        // The response fetcher keeps its default value
        return adapter.mapToSingle(query) { it.getFollowerCount() }
            .composeDomain()
    }


    // Runs AppSync queries for users, posts, comments, notices, settings, store items and terms,
    // and converts the results to domain types.

    fun getFollowing(
        userId: Int,
        nextToken: String?,
        limit: Int,
        force: Boolean,
    ): Single<DataConnection<User2>> {

        // query is the adapter and variables is the built GraphQL query.
        val query = AWSAppSyncQueryMapper(appSyncClient)
        val variables = GetFollowingQuery.builder()
            .userId(userId)
            .nextToken(nextToken)
            .limit(limit)
            .build()
        // force true gives NETWORK_ONLY and false gives CACHE_FIRST.
        val fetchPolicy = getResponseFetcher(force)

        // FollowingSelector is passed as the third, positional argument; the rows are cached
        // before toUserPage maps them.
        return query.mapToSingle(variables, fetchPolicy, FollowingSelector)
            .doOnSuccess { cacheUsers(it) }
            .map { toUserPage(it) }
            .composeDomain()
    }

    fun getFollowingCount(
        userId: Int,
    ): Single<Int> {

        val query = AWSAppSyncQueryMapper(appSyncClient)
        val variables = GetFollowingCountQuery.builder()
            .userId(userId)
            .build()

        // Passing the selector by name leaves the fetcher argument at its default.
        return query.mapToSingle(variables, mapper = FollowingCountSelector)
            .composeDomain()
    }

    fun getInboxSetting(
        type: Int,
    ): Single<InboxSetting> {

        val query = AWSAppSyncQueryMapper(appSyncClient)
        val variables = GetInboxSettingQuery.builder()
            .type(type)
            .build()

        // composeDomain is not applied here: any error becomes an empty setting through
        // toEmptySetting.
        return query.mapToSingle(variables, mapper = InboxSettingSelector)
            .map { toSetting(it) }
            .onErrorReturn { toEmptySetting(it) }
    }

    fun getInboxSettings(
        force: Boolean,
    ): Single<DataConnection<InboxSetting>> {

        val query = AWSAppSyncQueryMapper(appSyncClient)
        val variables = InboxSettingsQuery.builder()
            .build()
        val fetchPolicy = getResponseFetcher(force)

        // Inside the doOnSuccess lambda, this is the repository, since the lambda has no receiver
        // of its own.
        return query.mapToSingle(variables, fetchPolicy, GetInboxSettingsMapper)
            .doOnSuccess { cacheSettings(this, it) }
            .map { toSettingPage(it) }
            .onErrorReturn { emptySettingPageOnError(it) }
    }

    fun getMessagesInBox(
        category: Int,
        nextToken: String?,
        limit: Int,
        force: Boolean,
    ): Single<DataConnection<InboxMessage>> {

        val query = AWSAppSyncQueryMapper(appSyncClient)
        val variables = GetMessagesInBoxQuery.builder()
            .category(category)
            .nextToken(nextToken)
            .limit(limit)
            .build()
        val fetchPolicy = getResponseFetcher(force)

        // Maps the inbox page with toNotificationPage.
        return query.mapToSingle(variables, fetchPolicy, GetMessagesInBoxMapper)
            .map { toNotificationPage(it) }
            .composeDomain()
    }

    fun getNotices(
        nextToken: String?,
        limit: Int,
        force: Boolean,
    ): Single<DataConnection<Notice>> {

        val query = AWSAppSyncQueryMapper(appSyncClient)
        val variables = GetNoticesQuery.builder()
            .nextToken(nextToken)
            .limit(limit)
            .build()
        val fetchPolicy = getResponseFetcher(force)

        // Maps notices with toNoticePage.
        return query.mapToSingle(variables, fetchPolicy, GetNoticesMapper)
            .map { toNoticePage(it) }
            .composeDomain()
    }

    fun getPersonaPreviewUrl(
        modelId: String?,
    ): Single<String> {

        val query = AWSAppSyncQueryMapper(appSyncClient)
        val variables = PersonaPreviewUrlQuery.builder()
            .modelId(modelId)
            .build()

        // The preview URL string is emitted as the selector returns it; modelId may be null.
        return query.mapToSingle(variables, mapper = PersonaPreviewUrlMapper)
            .composeDomain()
    }

    fun getPersonas(
        purchasedStatus: Int?,
        nextToken: String?,
        limit: Int,
        force: Boolean,
    ): Single<DataConnection<Persona>> {

        val query = AWSAppSyncQueryMapper(appSyncClient)
        val variables = GetPersonasQuery.builder()
            .purchasedStatus(purchasedStatus)
            .nextToken(nextToken)
            .limit(limit)
            .build()
        val fetchPolicy = getResponseFetcher(force)

        // Errors become an empty persona page instead of reaching the caller.
        return query.mapToSingle(variables, fetchPolicy, GetPersonasMapper)
            .map { toModelPage(it) }
            .onErrorReturn { emptyModelPageOnError(it) }
    }

    fun getPoint(): Single<Amount> {

        val query = AWSAppSyncQueryMapper(appSyncClient)
        val variables = GetPointQuery.builder()
            .build()

        // Maps the point amount into Amount.
        return query.mapToSingle(variables, mapper = GetPointMapper)
            .map { toCashAmount(it) }
            .composeDomain()
    }

    fun getPost(
        postId: Int,
        force: Boolean,
    ): Single<Post> {

        val query = AWSAppSyncQueryMapper(appSyncClient)
        val variables = GetPostQuery.builder()
            .postId(postId)
            .build()
        val fetchPolicy = getResponseFetcher(force)

        // Fetches one post; with force false, an entry left by any post cache can answer first.
        return query.mapToSingle(variables, fetchPolicy, GetPostForListMapper)
            .map { toPost2(it) }
            .composeDomain()
    }

    fun getPostFeeds(
        nextToken: String?,
        limit: Int,
        force: Boolean,
    ): Single<DataConnection<Post>> {

        val query = AWSAppSyncQueryMapper(appSyncClient)
        val variables = GetPostFeedsQuery.builder()
            .nextToken(nextToken)
            .limit(limit)
            .build()
        val fetchPolicy = getResponseFetcher(force)

        // Caches feed rows as single posts, then maps the page.
        return query.mapToSingle(variables, fetchPolicy, GetPostFeedsMapper)
            .doOnSuccess { cachePosts(this, it) }
            .map { toPostPage(it) }
            .composeDomain()
    }

    fun getPosts(
        nextToken: String?,
        limit: Int,
        force: Boolean,
    ): Single<DataConnection<Post>> {

        val query = AWSAppSyncQueryMapper(appSyncClient)
        val variables = GetPostsQuery.builder()
            .nextToken(nextToken)
            .limit(limit)
            .build()
        val fetchPolicy = getResponseFetcher(force)

        // Caches each post row, then maps through toPostPage2.
        return query.mapToSingle(variables, fetchPolicy, GetPostsMapper)
            .doOnSuccess { cacheUserPosts(this, it) }
            .map { toPostPage2(it) }
            .composeDomain()
    }

    fun getPostsByUser(
        userId: Int,
        nextToken: String?,
        limit: Int,
        force: Boolean,
    ): Single<DataConnection<Post>> {

        val query = AWSAppSyncQueryMapper(appSyncClient)
        val variables = GetPostsByUserQuery.builder()
            .userId(userId)
            .nextToken(nextToken)
            .limit(limit)
            .build()
        val fetchPolicy = getResponseFetcher(force)

        // Caches through cachePostsFromFeed, then maps through toUserPostPage.
        return query.mapToSingle(variables, fetchPolicy, GetPostsByUserMapper)
            .doOnSuccess { cachePostsFromFeed(it) }
            .map { toUserPostPage(it) }
            .composeDomain()
    }

    fun getPostsByUserVoted(
        userId: Int,
        nextToken: String?,
        limit: Int,
        force: Boolean,
    ): Single<DataConnection<Post>> {

        val query = AWSAppSyncQueryMapper(appSyncClient)
        val variables = UserVotedPostsQuery.builder()
            .userId(userId)
            .nextToken(nextToken)
            .limit(limit)
            .build()
        val fetchPolicy = getResponseFetcher(force)

        // Caches through cachePostsFromSearch, then maps through toSearchPostPage.
        return query.mapToSingle(variables, fetchPolicy, GetPostsByUserVotedMapper)
            .doOnSuccess { cachePostsFromSearch(it) }
            .map { toSearchPostPage(it) }
            .composeDomain()
    }

    fun getRankingPostsByTag(
        tag: String,
        sort: String,
        nextToken: String?,
        limit: Int,
        force: Boolean,
    ): Single<DataConnection<Post>> {

        val query = AWSAppSyncQueryMapper(appSyncClient)
        val variables = GetRankingPostsByTagQuery.builder()
            .tag(tag)
            .sort(sort)
            .nextToken(nextToken)
            .limit(limit)
            .build()
        val fetchPolicy = getResponseFetcher(force)

        // onErrorReturn follows caching and mapping, so any failure in those steps, as well as a
        // query error, yields an empty page.
        return query.mapToSingle(variables, fetchPolicy, GetRankingPostsByTagMapper)
            .doOnSuccess { cachePostsFromLikes(it) }
            .map { toRankedPostPage(it) }
            .onErrorReturn { emptyPostPage(it) }
    }

    fun getRecommendPosts(
        type: Int,
        postId: Int,
        userId: Int,
        limit: Int?,
    ): Single<DataConnection<Post>> {

        val query = AWSAppSyncQueryMapper(appSyncClient)
        val variables = RecommendPostsQuery.builder()
            .type(type)
            .postId(postId)
            .userId(userId)
            .limit(limit)
            .build()
        // true is passed, so recommendations are always fetched with NETWORK_ONLY.
        val fetchPolicy = getResponseFetcher(true)

        return query.mapToSingle(variables, fetchPolicy, GetRecommendPostsMapper)
            .map { toPostPage3(it) }
            .composeDomain()
    }

    fun getReplies(
        parentId: Int,
        nextToken: String?,
        limit: Int,
        force: Boolean,
    ): Single<DataConnection<Comment>> {

        val query = AWSAppSyncQueryMapper(appSyncClient)
        val variables = GetRepliesQuery.builder()
            .parentId(parentId)
            .nextToken(nextToken)
            .limit(limit)
            .build()
        val fetchPolicy = getResponseFetcher(force)

        // Caches replies through the companion's cacheComments, passing this, and then maps them.
        return query.mapToSingle(variables, fetchPolicy, RepliesSelector)
            .doOnSuccess { cacheComments(this, it) }
            .map { toCommentPage(it) }
            .composeDomain()
    }

    fun getStoreItem(
        itemId: Int,
    ): Single<StoreItem> {

        val query = AWSAppSyncQueryMapper(appSyncClient)
        val variables = StoreItemQuery.builder()
            .itemId(itemId)
            .build()

        // Any error becomes StoreItem.empty() through catchProductOrEmpty.
        return query.mapToSingle(variables, mapper = StoreItemSelector)
            .map { it.toProduct() }
            .onErrorReturn { it.catchProductOrEmpty() }
    }

    fun getStoreItems(
        filter: String?,
        nextToken: String?,
        limit: Int,
        force: Boolean,
    ): Single<DataConnection<StoreItem>> {

        val query = AWSAppSyncQueryMapper(appSyncClient)
        val variables = StoreItemsQuery.builder()
            .filter(filter)
            .nextToken(nextToken)
            .limit(limit)
            .build()
        val fetchPolicy = getResponseFetcher(force)

        // Any error becomes an empty page through catchProductPageOrEmpty.
        return query.mapToSingle(variables, fetchPolicy, StoreItemsSelector)
            .map { it.toProductPage() }
            .onErrorReturn { it.catchProductPageOrEmpty() }
    }

    fun getTerms(): Single<DataConnection<InboxItem>> {

        val query = AWSAppSyncQueryMapper(appSyncClient)
        val variables = GetTermsQuery.builder()
            .build()
        // NETWORK_FIRST tries the server first and falls back to the store only when the request
        // fails.
        val fetchPolicy = AppSyncResponseFetchers.NETWORK_FIRST

        return query.mapToSingle(variables, fetchPolicy, TermsSelector)
            .map { it.toTerms() }
            .composeDomain()
    }

    fun getTermsHistory(
        termsType: String,
    ): Single<DataConnection<InboxItem>> {

        val query = AWSAppSyncQueryMapper(appSyncClient)
        val variables = GetTermsHistoryQuery.builder()
            .termsType(termsType)
            .build()
        // Also uses NETWORK_FIRST; termsType is passed to the query as given.
        val fetchPolicy = AppSyncResponseFetchers.NETWORK_FIRST

        return query.mapToSingle(variables, fetchPolicy, TermsHistorySelector)
            .map { it.toTermsHistory() }
            .composeDomain()
    }

    fun getUser(
        userId: Int,
    ): Single<User2> {

        val query = AWSAppSyncQueryMapper(appSyncClient)
        val variables = GetUserQuery.builder()
            .userId(userId)
            .build()

        // Passes no fetcher; the result is mapped with the GetUserQuery.User extension.
        return query.mapToSingle(variables, mapper = UserSelector)
            .map { it.toUser() }
            .composeDomain()
    }


    // Sends mutations and queries to AWS AppSync and watches queries,
    // mapping each result to a domain model.
    fun incrementPostViewCount(postId: Int): Single<Post> =
        AWSAppSyncMutationMapper(appSyncClient).mapToSingle(
            IncrementPostViewCountMutation.builder().postId(postId).build()
        ) { it.incrementPostViewCount() }
            .map { it.toPostDetail() }
            .composeDomain()

    /**
     * Maps the purchase result with toPurchaseResult.
     */
    fun purchaseItem(itemId: Int): Single<PurchaseItemResult> =
        AWSAppSyncMutationMapper(appSyncClient).mapToSingle(
            PurchaseItemMutation.builder().itemId(itemId).build()
        ) { it.purchaseItem() }
            .map { toPurchaseResult(it) }
            .composeDomain()


    /**
     * Returns the message after it has been marked read.
     */
    fun readMessageInBox(messageId: Int): Single<InboxMessage> =
        AWSAppSyncMutationMapper(appSyncClient).mapToSingle(
            ReadMessageInBoxMutation.builder().messageId(messageId).build()
        ) { it.readMessageInBox() }
            .map { toMessage(it) }
            .composeDomain()


    /**
     * Returns the removed follower as User, which is User2 under its alias.
     */
    fun removeFollower(followerId: Int): Single<User> =
        AWSAppSyncMutationMapper(appSyncClient).mapToSingle(
            RemoveFollowerMutation.builder().followerId(followerId).build()
        ) { it.removeFollower() }
            .map { toUserModel(it) }
            .composeDomain()


    /**
     * The query adapter is called with no fetcher, so the search text goes out with the default
     * fetcher.
     */
    fun search(text: String): Single<SearchResult> =
        AWSAppSyncQueryMapper(appSyncClient).mapToSingle(
            SearchQuery.builder().text(text).build()
        ) { it.search() }
            .map { toTagUserList(it) }
            .composeDomain()


    /**
     * force picks the fetcher; the suggestion query takes no variables.
     */
    fun searchSuggestion(force: Boolean): Single<SearchResult> =
        AWSAppSyncQueryMapper(appSyncClient).mapToSingle(
            SearchSuggestionQuery.builder()
                .build(),
            getResponseFetcher(force)
        ) { it.searchSuggestion() }
            .map { toUserSearchList(it) }
            .composeDomain()


    /**
     * Sends postId and duration and emits the Int result unmapped.
     */
    fun sendFeedExposed(
        postId: Int,
        duration: Int
    ): Single<Int> = AWSAppSyncMutationMapper(appSyncClient).mapToSingle(
        SendFeedExposedMutation.builder()
            .postId(postId)
            .duration(duration)
            .build()
    ) { it.sendFeedExposed() }.composeDomain()


    /**
     * commentId defaults to null and is passed to the builder as null when it is left out.
     */
    fun sendReport(
        category: Int,
        postId: Int,
        commentId: Int? = null
    ): Single<Int> = AWSAppSyncMutationMapper(appSyncClient).mapToSingle(
        SendReportMutation.builder()
            .category(category)
            .postId(postId)
            .commentId(commentId)
            .build()
    ) { it.sendReport() }.composeDomain()


    /**
     * Errors become InboxSetting.empty(), and the result is not written to the store here.
     */
    fun setInboxSetting(type: Int, enabled: Boolean): Single<InboxSetting> =
        AWSAppSyncMutationMapper(appSyncClient).mapToSingle(
            SetInboxSettingMutation.builder()
                .type(type)
                .enabled(enabled)
                .build()
        ) { it.setInboxSetting() }
            .map { toSettingItem(it) }
            .onErrorReturn { InboxSetting.empty() }


    /**
     * Maps every value the watcher emits for this comment with toComment2.
     */
    fun subscribeComment(commentId: Int): Observable<Comment> =
        AWSAppSyncWatcherMapper(appSyncClient).mapToObservable(
            GetCommentQuery.builder().commentId(commentId).build()
        ) { it.getComment() }
            .map { toComment2(it) }
            .composeDomain()


    /**
     * Maps every value the watcher emits for this cut with toCut.
     */
    fun subscribeCut(cutId: Int): Observable<Cut> =
        AWSAppSyncWatcherMapper(appSyncClient).mapToObservable(
            GetCutQuery.builder().cutId(cutId).build()
        ) { it.getCut() }
            .map { toCut(it) }
            .composeDomain()


    /**
     * On an Observable, onErrorReturn emits the empty setting and then completes, so the stream
     * ends after the first error.
     */
    fun subscribeInboxSetting(type: Int): Observable<InboxSetting> =
        AWSAppSyncWatcherMapper(appSyncClient).mapToObservable(
            GetInboxSettingQuery.builder().type(type).build()
        ) { it.getInboxSetting() }
            .map { toSetting(it) }
            .onErrorReturn { InboxSetting.empty() }


    /**
     * Maps every value the watcher emits for this post with toPost2.
     */
    fun subscribePost(postId: Int): Observable<Post> =
        AWSAppSyncWatcherMapper(appSyncClient).mapToObservable(
            GetPostQuery.builder().postId(postId).build()
        ) { it.getPost() }
            .map { toPost2(it) }
            .composeDomain()


    /**
     * Maps every value the watcher emits for this user with the GetUserQuery.User extension.
     */
    fun subscribeUser(userId: Int): Observable<User> =
        AWSAppSyncWatcherMapper(appSyncClient).mapToObservable(
            GetUserQuery.builder().userId(userId).build()
        ) { it.getUser() }
            .map { it.toUser() }
            .composeDomain()


    /**
     * Returns the unfollowed user's profile through toUserProfile.
     */
    fun unFollow(followingId: Int): Single<User> =
        AWSAppSyncMutationMapper(appSyncClient).mapToSingle(
            UnfollowMutation.builder().followingId(followingId).build()
        ) { it.unfollow() }
            .map { toUserProfile(it) }
            .composeDomain()


    /**
     * curOrder is passed to the builder's curOrder setter; the other nullable fields are passed as
     * given.
     */
    fun updateCut(
        cutId: Int,
        curOrder: Int?,
        text: String?,
        imageUrl: String?,
        frame: String?,
        mode: String?,
        personaId: String?
    ): Single<Cut> = AWSAppSyncMutationMapper(appSyncClient).mapToSingle(
        UpdateCutMutation.builder()
            .cutId(cutId)
            .curOrder(curOrder)
            .text(text)
            .imageUrl(imageUrl)
            .frame(frame)
            .mode(mode)
            .personaId(personaId)
            .build()
    ) { it.updateCut() }
        .map { it.toCut() }
        .composeDomain()


    /**
     * Each cut is identified by its id, and its other fields are sent as they are; results are
     * mapped in response order.
     */
    fun updateCuts(cuts: List<Cut>): Single<List<Cut>> =
        AWSAppSyncMutationMapper(appSyncClient).mapToSingle(
            UpdateCutsMutation.builder().cuts(
                cuts.map {
                    PersonaPost.builder()
                        .id(it.id)
                        .cutOrder(it.cutOrder)
                        .text(it.text)
                        .imageUrl(it.imageUrl)
                        .frame(it.frame)
                        .mode(it.mode)
                        .personaId(it.personaId)
                        .build()
                }
            ).build()
        ) { it.updateCuts() }
            .map { it.toCutList() }
            .composeDomain()


    /**
     * The device value is the constant "android", and fcmToken is sent as given.
     */
    fun updateInstallation(fcmToken: String): Single<Boolean> =
        AWSAppSyncMutationMapper(appSyncClient).mapToSingle(
            UpdateInstallationMutation.builder()
                .device("android")
                .fcmToken(fcmToken)
                .build()
        ) { it.updateInstallation() }.composeDomain()


    /**
     * The thumbnail argument fills the thumbnailUrl field of the mutation.
     */
    fun updatePost(
        postId: Int,
        title: String,
        tags: String,
        thumbnail: String
    ): Single<Post> = AWSAppSyncMutationMapper(appSyncClient).mapToSingle(
        UpdatePostMutation.builder()
            .postId(postId)
            .title(title)
            .tags(tags)
            .thumbnailUrl(thumbnail)
            .build()
    ) { it.updatePost() }
        .map { it.toPost() }
        .composeDomain()


    /**
     * Every parameter defaults to null and is passed to the builder unchanged when left out.
     */
    fun updateUser(
        nickname: String? = null,
        bio: String? = null,
        profileUrl: String? = null,
        homePage: String? = null,
        birthYear: String? = null,
        sex: Int? = null
    ): Single<User> = AWSAppSyncMutationMapper(appSyncClient).mapToSingle(
        UpdateUserMutation.builder()
            .nickname(nickname)
            .bio(bio)
            .profileUrl(profileUrl)
            .homePage(homePage)
            .birthYear(birthYear)
            .sex(sex)
            .build()
    ) { it.updateUser() }
        .map { it.toUser() }
        .composeDomain()


    /**
     * score is passed to the mutation as given, and the response is mapped by the VoteComment
     * extension.
     */
    fun voteComment(
        commentId: Int,
        score: Int
    ): Single<Comment> = AWSAppSyncMutationMapper(appSyncClient).mapToSingle(
        VoteCommentMutation.builder()
            .commentId(commentId)
            .score(score)
            .build()
    ) { it.voteComment() }
        .map { it.toComment() }
        .composeDomain()


    /**
     * doOnSuccess writes the raw response to the post cache before map converts it, so watchers of
     * this post's query can see the vote.
     */
    fun votePost(
        postId: Int,
        score: Int
    ): Single<Post> = AWSAppSyncMutationMapper(appSyncClient).mapToSingle(
        VotePostMutation.builder()
            .postId(postId)
            .score(score)
            .build()
    ) { it.votePost() }
        .doOnSuccess { writePostToStore(it) }
        .map { it.toVotedPost() }
        .composeDomain()
}
