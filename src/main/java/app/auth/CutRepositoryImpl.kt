/*
 * Adapts cut operations onto an AppSync-backed repository and an image uploader, extending
 * BaseSubscriptionApi. Create and update first upload the cut image and the background in
 * parallel. They then send the resulting cut image URL, together with the encoded frame, to the
 * AppSync mutation. Reads, bulk writes and the single-cut subscription pass straight through to
 * AppSyncRepository, and the class keeps no state beyond its two injected services.
 */
package app.auth

import app.appsync.AppSyncRepository
import app.appsync.ImageUploader
import app.rx.errors.composeDomain
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import kr.fenmenix.app.t3.api.BaseSubscriptionApi
import kr.fenmenix.app.model.Cut
import kr.fenmenix.app.model.PagedResult
import kr.fenmenix.app.model.VoteState
import kr.fenmenix.app.di.encode

class CutRepositoryImpl(
    private val appSyncService: AppSyncRepository,
    private val storageService: ImageUploader
) : BaseSubscriptionApi() {


    override fun added(): Observable<Cut> =
        TODO("미구현")

    override fun compelete() {
    }

    /**
     * Both uploads run through Single.zip, so the mutation starts only after both finish, and an
     * error from either fails the whole result. A null imageUrl or backgroundUrl is uploaded as an
     * empty string. The new cut is attached to item.postId; the id argument only keys the image
     * upload.
     */
    override fun create(id: Int, item: Cut): Single<Cut> =
        Single.zip(
            storageService.putImage(id.toString(), item.imageUrl ?: ""),
            storageService.putImage(ImageUploader.T3Url.parse(item.backgroundUrl ?: "")),
            // Only the cut image URL is used; the background upload just has to finish.
            BiFunction<String, String, String> { cutImage, _ ->
                cutImage
            }
        ).flatMap { imageUrl ->
            val frame = item.frame?.encode() ?: ""
            appSyncService.createCut(
                item.postId,
                item.cutOrder,
                item.text,
                imageUrl,
                frame,
                item.mode,
                item.personaId
            )
        }.composeDomain()

    override fun createCuts(id: Int, cuts: List<Cut>): Single<List<Cut>> =
        appSyncService.createCuts(id, cuts)

    override fun deleted(): Observable<Cut> =
        TODO("미구현")

    /**
     * postId is not used; the cut is looked up by id and flag alone.
     */
    override fun get(postId: Int, id: Int, flag: Boolean): Single<Cut> =
        appSyncService.getCut(id, flag)

    override fun gets(postId: Int, query: String?, page: Int, flag: Boolean): Single<PagedResult<Cut>> =
        appSyncService.getCuts(postId, query, page, flag)

    override fun subscribe(postId: Int, id: Int): Observable<Cut> =
        appSyncService.subscribeCut(id)

    override fun subscribes(id: Int): Observable<List<Cut>> =
        TODO("미구현")

    /**
     * Follows the same upload-then-mutate pattern as create, but the mutation targets item.id
     * rather than the id argument. An empty uploaded URL is sent as null instead of an empty
     * string.
     */
    override fun update(id: Int, item: Cut): Single<Cut> =
        Single.zip(
            storageService.putImage(id.toString(), item.imageUrl ?: ""),
            storageService.putImage(ImageUploader.T3Url.parse(item.backgroundUrl ?: "")),
            // Only the cut image URL is used; the background upload just has to finish.
            BiFunction<String, String, String> { cutImage, _ ->
                cutImage
            }
        ).flatMap { imageUrl ->
            val url = imageUrl.takeIf { it.isNotEmpty() }
            val frame = item.frame?.encode() ?: ""
            appSyncService.updateCut(
                item.id,
                item.cutOrder,
                item.text,
                url,
                frame,
                item.mode,
                item.personaId
            )
        }.composeDomain()

    override fun updateCuts(cuts: List<Cut>): Single<List<Cut>> =
        appSyncService.updateCuts(cuts)

    override fun updated(): Observable<Cut> =
        TODO("미구현")

    override fun vote(id: Int, state: VoteState): Single<Cut> =
        TODO("미구현")
}
