package app.appsync

import app.rx.errors.composeDomain
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import io.reactivex.Single
import kr.fenmenix.app.di.GetFollowingCountQuery
import kr.fenmenix.app.di.GetFollowingQuery
import kr.fenmenix.app.di.GetInboxSettingQuery
import kr.fenmenix.app.di.GetMessagesInBoxQuery
import kr.fenmenix.app.di.GetNoticesQuery
import kr.fenmenix.app.di.GetPersonasQuery
import kr.fenmenix.app.di.GetPointQuery
import kr.fenmenix.app.di.GetPostFeedsQuery
import kr.fenmenix.app.di.GetPostQuery
import kr.fenmenix.app.di.GetPostsByUserQuery
import kr.fenmenix.app.di.GetPostsQuery
import kr.fenmenix.app.di.GetRankingPostsByTagQuery
import kr.fenmenix.app.di.GetRepliesQuery
import kr.fenmenix.app.di.GetTermsHistoryQuery
import kr.fenmenix.app.di.GetTermsQuery
import kr.fenmenix.app.di.GetUserQuery
import kr.fenmenix.app.di.InboxSettingsQuery
import kr.fenmenix.app.di.PersonaPreviewUrlQuery
import kr.fenmenix.app.di.RecommendPostsQuery
import kr.fenmenix.app.di.StoreItemQuery
import kr.fenmenix.app.di.StoreItemsQuery
import kr.fenmenix.app.di.UserVotedPostsQuery
import kr.fenmenix.app.model.Point as Amount
import kr.fenmenix.app.model.Comment
import kr.fenmenix.app.model.PagedResult as DataConnection
import kr.fenmenix.app.model.InboxItem
import kr.fenmenix.app.model.InboxMessage
import kr.fenmenix.app.model.InboxSetting
import kr.fenmenix.app.model.Notice
import kr.fenmenix.app.model.Persona
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.model.StoreItem
import kr.fenmenix.app.model.User2

// Runs AppSync queries for users, posts, comments, notices, settings, store items and terms,
// and converts the results to domain types.
class AppSyncRepository(
    private val appSyncClient: AWSAppSyncClient,
) {

    fun getFollowing(
        userId: Int,
        nextToken: String?,
        limit: Int,
        force: Boolean,
    ): Single<DataConnection<User2>> {

        val query = AWSAppSyncQueryMapper(appSyncClient)
        val variables = GetFollowingQuery.builder()
            .userId(userId)
            .nextToken(nextToken)
            .limit(limit)
            .build()
        val fetchPolicy = getResponseFetcher(force)

        // doOnSuccess runs before map, so the cache is filled from the raw query result even if
        // toUserPage later throws. An exception in cacheFollowings turns the Single into an error,
        // and the page is never emitted.
        return query.mapToSingle(variables, fetchPolicy, FollowingSelector)
            .doOnSuccess { cacheFollowings(it) }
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

        // No fetch policy or force flag, so the count always uses mapToSingle's default policy.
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

        // No fetch policy is passed, so mapToSingle's default applies and callers have no force
        // flag.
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

        // cacheSettings runs on the raw response before toSettingPage, so the cache holds the
        // unconverted result. If either step throws, onErrorReturn swallows it and returns an
        // empty page.
        return query.mapToSingle(variables, fetchPolicy, GetInboxSettingsMapper)
            .doOnSuccess { cacheSettings(it) }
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

        // Errors from the query or from toModelPage become an empty page via
        // emptyModelPageOnError, and the result skips composeDomain.
        return query.mapToSingle(variables, fetchPolicy, GetPersonasMapper)
            .map { toModelPage(it) }
            .onErrorReturn { emptyModelPageOnError(it) }
    }

    fun getPoint(): Single<Amount> {

        val query = AWSAppSyncQueryMapper(appSyncClient)
        val variables = GetPointQuery.builder()
            .build()

        return query.mapToSingle(variables, mapper = GetPointMapper)
            .map { toCashAmount(it) }
            .composeDomain()
    }

    fun getPost(
        postId: Int,
        force: Boolean,
    ): Single<Post> {

        // Each call builds its own AWSAppSyncQueryMapper over the shared appSyncClient. The same
        // pattern repeats in every method.
        val query = AWSAppSyncQueryMapper(appSyncClient)
        val variables = GetPostQuery.builder()
            .postId(postId)
            .build()
        val fetchPolicy = getResponseFetcher(force)

        return query.mapToSingle(variables, fetchPolicy, GetPostForListMapper)
            .map { toPost(it) }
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

        // cachePosts gets the raw response before toPostPage converts it. Keep that order if the
        // caching step must see the unconverted data.
        return query.mapToSingle(variables, fetchPolicy, GetPostFeedsMapper)
            .doOnSuccess { cachePosts(it) }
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

        // cacheUserPosts sees the raw response. A throw there fails the whole Single before
        // toPostPage2 runs.
        return query.mapToSingle(variables, fetchPolicy, GetPostsMapper)
            .doOnSuccess { cacheUserPosts(it) }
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

        // Failures from the query, from cachePostsFromLikes and from toRankedPostPage all become
        // emptyPostPage(it), so callers never see an error here. This chain does not go through
        // composeDomain, unlike the paged post queries above.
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
        // Always passes force = true, so callers cannot choose the non-forced fetch policy for
        // recommendations; there is no force parameter or nextToken.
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

        // cacheComments stores the raw replies before toCommentPage converts them. Any failure in
        // either step reaches the caller through composeDomain.
        return query.mapToSingle(variables, fetchPolicy, RepliesSelector)
            .doOnSuccess { cacheComments(it) }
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

        // Uses mapToSingle's default fetch policy. A failed lookup or conversion yields
        // emptyStoreItemOnError(it) rather than an error, so callers must tell an empty item from
        // a real one.
        return query.mapToSingle(variables, mapper = StoreItemSelector)
            .map { toStoreItem(it) }
            .onErrorReturn { emptyStoreItemOnError(it) }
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

        // Errors from the query or from toStoreItemPage become emptyStoreItemPageOnError(it), and
        // the result skips composeDomain.
        return query.mapToSingle(variables, fetchPolicy, StoreItemsSelector)
            .map { toStoreItemPage(it) }
            .onErrorReturn { emptyStoreItemPageOnError(it) }
    }

    fun getTerms(): Single<DataConnection<InboxItem>> {

        val query = AWSAppSyncQueryMapper(appSyncClient)
        val variables = GetTermsQuery.builder()
            .build()
        // Fixed to NETWORK_FIRST whatever the caller wants. AppSync tries the network and only
        // falls back to its cache when the request fails, so terms stay current when online.
        val fetchPolicy = AppSyncResponseFetchers.NETWORK_FIRST

        return query.mapToSingle(variables, fetchPolicy, TermsSelector)
            .map { toTermsPage(it) }
            .composeDomain()
    }

    fun getTermsHistory(
        termsType: String,
    ): Single<DataConnection<InboxItem>> {

        val query = AWSAppSyncQueryMapper(appSyncClient)
        val variables = GetTermsHistoryQuery.builder()
            .termsType(termsType)
            .build()
        // Same fixed NETWORK_FIRST policy as getTerms, so each termsType history is fetched from
        // the network when it can be.
        val fetchPolicy = AppSyncResponseFetchers.NETWORK_FIRST

        return query.mapToSingle(variables, fetchPolicy, TermsHistorySelector)
            .map { toTermsHistoryPage(it) }
            .composeDomain()
    }

    fun getUser(
        userId: Int,
    ): Single<User2> {

        val query = AWSAppSyncQueryMapper(appSyncClient)
        val variables = GetUserQuery.builder()
            .userId(userId)
            .build()

        // Uses the default fetch policy; callers cannot force a refresh of a single user here.
        return query.mapToSingle(variables, mapper = UserSelector)
            .map { toUser3(it) }
            .composeDomain()
    }

}
