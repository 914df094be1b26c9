package app.appsync

import app.rx.errors.composeDomain
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import io.reactivex.Observable
import io.reactivex.Single
import kr.fenmenix.app.di.GetCommentQuery
import kr.fenmenix.app.di.GetCutQuery
import kr.fenmenix.app.di.GetInboxSettingQuery
import kr.fenmenix.app.di.GetPostQuery
import kr.fenmenix.app.di.GetUserQuery
import kr.fenmenix.app.di.IncrementPostViewCountMutation
import kr.fenmenix.app.di.PurchaseItemMutation
import kr.fenmenix.app.di.ReadMessageInBoxMutation
import kr.fenmenix.app.di.RemoveFollowerMutation
import kr.fenmenix.app.di.SearchQuery
import kr.fenmenix.app.di.SearchSuggestionQuery
import kr.fenmenix.app.di.SendFeedExposedMutation
import kr.fenmenix.app.di.SendReportMutation
import kr.fenmenix.app.di.SetInboxSettingMutation
import kr.fenmenix.app.di.UnfollowMutation
import kr.fenmenix.app.di.UpdateCutMutation
import kr.fenmenix.app.di.UpdateCutsMutation
import kr.fenmenix.app.di.UpdateInstallationMutation
import kr.fenmenix.app.di.UpdatePostMutation
import kr.fenmenix.app.di.UpdateUserMutation
import kr.fenmenix.app.di.VoteCommentMutation
import kr.fenmenix.app.di.VotePostMutation
import kr.fenmenix.app.model.Comment
import kr.fenmenix.app.model.Cut
import kr.fenmenix.app.model.InboxMessage
import kr.fenmenix.app.model.InboxSetting
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.model.PurchaseItemResult
import kr.fenmenix.app.model.SearchResult
import kr.fenmenix.app.model.User2 as User
import kr.fenmenix.app.comment.scalar.PersonaPost

// Sends mutations and queries to AWS AppSync and watches queries,
// mapping each result to a domain model.
class AppSyncRepository(
    private val appSyncClient: AWSAppSyncClient
) {
    /**
     * Each mutation's response goes through a different converter, so the Post fields filled in
     * depend on which method produced it.
     */
    fun incrementPostViewCount(postId: Int): Single<Post> =
        AWSAppSyncMutationMapper<IncrementPostViewCountMutation.Data>(appSyncClient).mapToSingle(
            IncrementPostViewCountMutation.builder().postId(postId).build()
        ) { it.incrementPostViewCount() }
            .map { it.toPostDetail() }
            .composeDomain()

    fun purchaseItem(itemId: Int): Single<PurchaseItemResult> =
        AWSAppSyncMutationMapper<PurchaseItemMutation.Data>(appSyncClient).mapToSingle(
            PurchaseItemMutation.builder().itemId(itemId).build()
        ) { it.purchaseItem() }
            .map { it.toPurchaseResult() }
            .composeDomain()


    fun readMessageInBox(messageId: Int): Single<InboxMessage> =
        AWSAppSyncMutationMapper<ReadMessageInBoxMutation.Data>(appSyncClient).mapToSingle(
            ReadMessageInBoxMutation.builder().messageId(messageId).build()
        ) { it.readMessageInBox() }
            .map { it.toMessage() }
            .composeDomain()


    fun removeFollower(followerId: Int): Single<User> =
        AWSAppSyncMutationMapper<RemoveFollowerMutation.Data>(appSyncClient).mapToSingle(
            RemoveFollowerMutation.builder().followerId(followerId).build()
        ) { it.removeFollower() }
            .map { it.toUserModel() }
            .composeDomain()


    fun search(text: String): Single<SearchResult> =
        AWSAppSyncQueryMapper<SearchQuery.Data>(appSyncClient).mapToSingle(
            SearchQuery.builder().text(text).build()
        ) { it.search() }
            .map { it.toTagUserList() }
            .composeDomain()


    /**
     * Only this call picks its response fetcher. The force flag goes to getResponseFetcher, while
     * the other calls use the mapper's default.
     */
    fun searchSuggestion(force: Boolean): Single<SearchResult> =
        AWSAppSyncQueryMapper<SearchSuggestionQuery.Data>(appSyncClient).mapToSingle(
            SearchSuggestionQuery.builder()
                .build(),
            getResponseFetcher(force)
        ) { it.searchSuggestion() }
            .map { it.toUserSearchList() }
            .composeDomain()


    /**
     * The mutation's Int result is returned as is, with no domain mapping.
     */
    fun sendFeedExposed(
        postId: Int,
        duration: Int
    ): Single<Int> = AWSAppSyncMutationMapper<SendFeedExposedMutation.Data>(appSyncClient).mapToSingle(
        SendFeedExposedMutation.builder()
            .postId(postId)
            .duration(duration)
            .build()
    ) { it.sendFeedExposed() }.composeDomain()


    /**
     * commentId may be null and is passed through unchanged.
     */
    fun sendReport(
        category: Int,
        postId: Int,
        commentId: Int?
    ): Single<Int> = AWSAppSyncMutationMapper<SendReportMutation.Data>(appSyncClient).mapToSingle(
        SendReportMutation.builder()
            .category(category)
            .postId(postId)
            .commentId(commentId)
            .build()
    ) { it.sendReport() }.composeDomain()


    /**
     * Unlike most calls here, this one skips composeDomain, and any failure is turned into
     * InboxSetting.empty(), so callers never get an error and must treat the empty setting as
     * "failed or unknown".
     */
    fun setInboxSetting(type: Int, enabled: Boolean): Single<InboxSetting> =
        AWSAppSyncMutationMapper<SetInboxSettingMutation.Data>(appSyncClient).mapToSingle(
            SetInboxSettingMutation.builder()
                .type(type)
                .enabled(enabled)
                .build()
        ) { it.setInboxSetting() }
            .map { it.toSettingItem() }
            .onErrorReturn { InboxSetting.empty() }


    /**
     * Built on a watcher mapper, so this returns an Observable rather than a Single. The other
     * subscribe calls follow the same pattern.
     */
    fun subscribeComment(commentId: Int): Observable<Comment> =
        AWSAppSyncWatcherMapper<GetCommentQuery.Data>(appSyncClient).mapToObservable(
            GetCommentQuery.builder().commentId(commentId).build()
        ) { it.comment() }
            .map { it.toCommentModel() }
            .composeDomain()


    fun subscribeCut(cutId: Int): Observable<Cut> =
        AWSAppSyncWatcherMapper<GetCutQuery.Data>(appSyncClient).mapToObservable(
            GetCutQuery.builder().cutId(cutId).build()
        ) { it.cut() }
            .map { it.toCut() }
            .composeDomain()


    /**
     * Same error rule as setInboxSetting, again without composeDomain. Because onErrorReturn emits
     * its value and then completes, the first error ends the watch after emitting
     * InboxSetting.empty().
     */
    fun subscribeInboxSetting(type: Int): Observable<InboxSetting> =
        AWSAppSyncWatcherMapper<GetInboxSettingQuery.Data>(appSyncClient).mapToObservable(
            GetInboxSettingQuery.builder().type(type).build()
        ) { it.inboxSetting() }
            .map { it.toSettings() }
            .onErrorReturn { InboxSetting.empty() }


    fun subscribePost(postId: Int): Observable<Post> =
        AWSAppSyncWatcherMapper<GetPostQuery.Data>(appSyncClient).mapToObservable(
            GetPostQuery.builder().postId(postId).build()
        ) { it.post() }
            .map { it.toPost2() }
            .composeDomain()


    fun subscribeUser(userId: Int): Observable<User> =
        AWSAppSyncWatcherMapper<GetUserQuery.Data>(appSyncClient).mapToObservable(
            GetUserQuery.builder().userId(userId).build()
        ) { it.user() }
            .map { it.toUser() }
            .composeDomain()


    fun unFollow(followingId: Int): Single<User> =
        AWSAppSyncMutationMapper<UnfollowMutation.Data>(appSyncClient).mapToSingle(
            UnfollowMutation.builder().followingId(followingId).build()
        ) { it.unFollow() }
            .map { it.toUserProfile() }
            .composeDomain()


    /**
     * Every argument except cutId may be null, and each is passed to the builder unchanged.
     */
    fun updateCut(
        cutId: Int,
        curOrder: Int?,
        text: String?,
        imageUrl: String?,
        frame: String?,
        mode: String?,
        personaId: String?
    ): Single<Cut> = AWSAppSyncMutationMapper<UpdateCutMutation.Data>(appSyncClient).mapToSingle(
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
        .map { it.toCut2() }
        .composeDomain()


    /**
     * Each Cut is rebuilt as a PersonaPost input with the same seven fields, in list order. An
     * empty list sends a mutation with an empty cuts list.
     */
    fun updateCuts(cuts: List<Cut>): Single<List<Cut>> =
        AWSAppSyncMutationMapper<UpdateCutsMutation.Data>(appSyncClient).mapToSingle(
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
     * The device value is always the fixed "android"; only the token varies between calls.
     */
    fun updateInstallation(fcmToken: String): Single<Boolean> =
        AWSAppSyncMutationMapper<UpdateInstallationMutation.Data>(appSyncClient).mapToSingle(
            UpdateInstallationMutation.builder()
                .device("android")
                .fcmToken(fcmToken)
                .build()
        ) { it.updateInstallation() }.composeDomain()


    fun updatePost(
        postId: Int,
        title: String,
        tags: String,
        thumbnail: String
    ): Single<Post> = AWSAppSyncMutationMapper<UpdatePostMutation.Data>(appSyncClient).mapToSingle(
        UpdatePostMutation.builder()
            .postId(postId)
            .title(title)
            .tags(tags)
            .thumbnailUrl(thumbnail)
            .build()
    ) { it.updatePost() }
        .map { it.toPost3() }
        .composeDomain()


    /**
     * All fields are nullable and passed through as given, so a call can set any subset of them.
     */
    fun updateUser(
        nickname: String?,
        bio: String?,
        profileUrl: String?,
        homePage: String?,
        birthYear: String?,
        sex: Int?
    ): Single<User> = AWSAppSyncMutationMapper<UpdateUserMutation.Data>(appSyncClient).mapToSingle(
        UpdateUserMutation.builder()
            .nickname(nickname)
            .bio(bio)
            .profileUrl(profileUrl)
            .homePage(homePage)
            .birthYear(birthYear)
            .sex(sex)
            .build()
    ) { it.updateUser() }
        .map { it.toUser2() }
        .composeDomain()


    fun voteComment(
        commentId: Int,
        score: Int
    ): Single<Comment> = AWSAppSyncMutationMapper<VoteCommentMutation.Data>(appSyncClient).mapToSingle(
        VoteCommentMutation.builder()
            .commentId(commentId)
            .score(score)
            .build()
    ) { it.voteComment() }
        .map { it.toComment() }
        .composeDomain()


    /**
     * The unmapped vote result is passed to writePostToStore before it is reduced to a summary, so
     * the store gets every field the mutation returned. doOnSuccess runs only when the vote
     * succeeds, so a failed vote writes nothing.
     */
    fun votePost(
        postId: Int,
        score: Int
    ): Single<Post> = AWSAppSyncMutationMapper<VotePostMutation.Data>(appSyncClient).mapToSingle(
        VotePostMutation.builder()
            .postId(postId)
            .score(score)
            .build()
    ) { it.votePost() }
        .doOnSuccess { it.writePostToStore(this) }
        .map { it.toPostSummary() }
        .composeDomain()
}
