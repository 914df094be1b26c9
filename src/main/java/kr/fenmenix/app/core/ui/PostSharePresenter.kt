/*
 * Turns a post detail screen's share and download clicks into side effects: copying the share
 * link, the Facebook ShareDialog, a tweet intent, a text chooser and an image share intent, plus
 * saving a grid of cut images and queueing a WorkManager job for a movie. The view pushes
 * bindPost, callerActivity and click calls into PublishSubjects through input(). The init block
 * subscribes one Rx chain per handled subject, reading the latest bound post and the latest caller
 * activity, and reports results through the subjects exposed by output(). bindPost and
 * callerActivity must come before clicks: link actions read the last bound post, and
 * activity-based actions drop a click when no activity has been emitted yet.
 */
package kr.fenmenix.app.core.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.paulinasadowska.rxworkmanagerobservers.extensions.WorkManagerRxHelper
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.appsync.ImageUploader
import app.core.threading.SchedulerProvider
import app.export.ImageGridExporter
import kr.fenmenix.app.di.AppConstants
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.loadDownloadProcessId
import kr.fenmenix.app.di.saveDownloadProcessId
import kr.fenmenix.app.di.savePostFrames
import kr.fenmenix.app.di.saveToPublicDownloads
import kr.fenmenix.app.t3.analytics.Analytics
import kr.fenmenix.app.t3.api.PostApi
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.ui.events.UiEventType
import java.util.UUID

class PostSharePresenter(
    context: Context,
    postRepository: PostApi,
    private val storageService: ImageUploader,
    schedulersProvider: SchedulerProvider
) : BaseViewModel(schedulersProvider) {
    /**
     * Fed by input(). The activity-based chains join it with withLatestFrom, so a click that
     * arrives before any activity was emitted is dropped.
     */
    private val callerActivitySubject: PublishSubject<Activity> = PublishSubject.create()
    /**
     * Each post emitted here updates latestPost and latestPostUuid, and starts a watch on that
     * post's saved movie download.
     */
    private val postSubject: PublishSubject<Post> = PublishSubject.create()

    /**
     * Click subjects that input() feeds with UiEventType.CLICK. The chains in init react only to
     * an event arriving, never to its value.
     */
    private val copyLinkSubject: PublishSubject<UiEventType> = PublishSubject.create()
    private val kakaoShareSubject: PublishSubject<UiEventType> = PublishSubject.create()
    private val facebookShareSubject: PublishSubject<UiEventType> = PublishSubject.create()
    private val twitterShareSubject: PublishSubject<UiEventType> = PublishSubject.create()
    private val instagramShareSubject: PublishSubject<UiEventType> = PublishSubject.create()
    private val showMoreSubject: PublishSubject<UiEventType> = PublishSubject.create()
    private val downloadCutsSubject: PublishSubject<UiEventType> = PublishSubject.create()
    private val downloadMovieSubject: PublishSubject<UiEventType> = PublishSubject.create()
    /**
     * Output subjects handed out as plain Observables by output(). Being PublishSubjects, they
     * give a late subscriber none of the values pushed earlier.
     */
    private val shareActionSubject: PublishSubject<Intent> = PublishSubject.create()
    private val showDownloadProgressSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val copyLinkCompleteSubject: PublishSubject<String> = PublishSubject.create()
    private val completeShareSubject: PublishSubject<String> = PublishSubject.create()
    private val enableDownloadMovieSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val exportProgressSubject: PublishSubject<Float> = PublishSubject.create()


    /**
     * Builds a plain ACTION_SEND intent that carries the text as EXTRA_TEXT. The show-more chain
     * wraps it in a chooser.
     */
    private fun createTextShareIntent(subject: String, text: String): Intent {
        var share: Intent = Intent(Intent.ACTION_SEND)
        share.setType("text/plain")
        share.putExtra(Intent.EXTRA_TEXT, text)
        return share
    }

    /**
     * Emits one grid bitmap for a post. Every cut's imageUrl is resolved through
     * storageService.getDownloadUrl, then only the first four results are passed to
     * ImageGridExporter, whose callback drives the emitter. A post with six cuts resolves all six
     * but exports cuts 1–4. A cut with no imageUrl, or whose download URL resolves to null, keeps
     * its slot as an empty string, so the grid order follows the cut order.
     */
    private fun createCutsBitmapObservable(context: Context, post: Post): Observable<Bitmap> {
        return Observable.just(post)
            .map { p ->
                p.cuts.map {
                    if (it.imageUrl != null) {
                        return@map storageService.getDownloadUrl(it.imageUrl!!) ?: ""
                    } else {
                        return@map ""
                    }
                }.take(4).toTypedArray()
            }
            .flatMap { cuts ->
                return@flatMap Observable.create<Bitmap> { emitter ->
                    ImageGridExporter.export(
                        context,
                        cuts,
                        object : ImageGridExporter.ImageGridCallback {
                            override fun onComplete(bitmap: Bitmap) {
                                Logger.d("Complete download cut")
                                emitter.onNext(bitmap)
                            }

                            // The exporter failure becomes an Rx error. The instagram and
                            // cut-download subscribers turn it into message_failed_image_download.
                            override fun onFailed(ex: Exception) {
                                Logger.e(ex, "Error download cut")
                                emitter.onError(ex)
                            }
                        }
                    )

                }
            }
    }

    /**
     * Wires each handled input subject to its chain. The local values below are captured by those
     * chains and live as long as the presenter.
     */
    init {
        // Written only by the postSubject subscription and read by every click chain. Until
        // bindPost is called, clicks use Post.empty() and its uuid.
        var latestPost: Post = Post.empty()
        var latestPostUuid: String = ""

        // Passed to singleUseCase with each link request. Nothing in this class subscribes to it.
        val errorSubject = PublishSubject.create<Throwable>()
        // Turns a post uuid into a Maybe of its share link from PostApi.getSharePostLink. The
        // click chains use it through flatMapMaybe, so a click whose Maybe completes empty leads
        // to no share action.
        val sharePostLinkUseCase = postRepository
            .let { repository ->
                { postUuid: String ->
                    singleUseCase({ repository.getSharePostLink(postUuid) }, errorSubject)
                }
            }


        // Created once and shared by every Facebook share. Each new dialog registers its callback
        // here. The facebook chain then zips the dialog's single Unit with the caller's
        // onActivityResult stream and feeds that result's request code, result code and intent to
        // callbackManager, which fires the callback. The caller must be a BaseViewModelActivity,
        // because the chain casts it.
        val callbackManager = CallbackManager.Factory.create()

        // Emits one Unit after it builds a dialog on the given activity and registers the
        // callback. Success reports message_complete_share, while cancel and error report
        // message_failed_share. If link content cannot be shown, no dialog appears, but Unit is
        // still emitted.
        fun showFacebookShareDialog(url: String, activity: Activity): Observable<Unit> =
            Observable.fromCallable {
                val shareDialog = ShareDialog(activity)
                shareDialog.registerCallback(
                    callbackManager,
                    object : FacebookCallback<Sharer.Result> {
                        override fun onSuccess(result: Sharer.Result) {
                            Logger.d("페이스북 공유 성공. %s", result)
                            completeShareSubject.onNext(context.getString(R.string.message_complete_share))
                        }

                        override fun onCancel() {
                            Logger.d("페이스북 공유. 사용자 취소")
                            completeShareSubject.onNext(context.getString(R.string.message_failed_share))
                        }

                        override fun onError(error: FacebookException) {
                            Logger.w("페이스북 공유 실패. %s", error)
                            completeShareSubject.onNext(context.getString(R.string.message_failed_share))
                        }
                    }
                )

                if (ShareDialog.canShow(ShareLinkContent::class.java)) {
                    val shareLinkContent: ShareLinkContent = ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(url))
                        .build()
                    shareDialog.show(shareLinkContent)
                }
            }

        // Maps a post id to that post's movie progress. It looks up the work id stored by
        // saveDownloadProcessId, parses it as a UUID and observes that work through
        // WorkManagerRxHelper. Work in any finished state maps to 1F. Running work reports its
        // download_progress value, defaulting to 0F, so a worker that set 0.25F yields 0.25F.
        val watchDownloadProcess: (id: Int) -> Observable<Float> = { postId ->
            Observable.just(postId)
                .map { context.loadDownloadProcessId(postId) ?: "" }
                .filter {
                    Logger.d("download process id: $it")
                    // No saved id means no download for this post. The button is enabled here, and
                    // the filter stops the stream so no progress is emitted.
                    if(it.isEmpty()) enableDownloadMovieSubject.onNext(true)
                    it.isNotEmpty()
                }
                .map { UUID.fromString(it) }
                .flatMap { workId ->
                    WorkManagerRxHelper.getWorkInfoByIdObservable(WorkManager.getInstance(context), workId)
                }.doOnError {
                    // Any error, including a stored id that UUID.fromString cannot parse,
                    // re-enables the movie button before the error reaches the subscriber.
                    enableDownloadMovieSubject.onNext(true)
                }.map { workInfo ->
                    if (workInfo.state.isFinished) {
                        return@map 1F
                    } else {
                        return@map workInfo.progress.getFloat("download_progress", 0F)
                    }
                }
        }

        // All chains go into compositeDisposable, so they are disposed together with it.
        compositeDisposable.addAll(

            postSubject.subscribe(
                {
                    latestPost = it
                    latestPostUuid = it.uuid
                },
                { Logger.d(it) }
            ),

            postSubject
                .flatMap { watchDownloadProcess(it.id) }
                .subscribe(
                    {
                        // The button is enabled only for exactly 1F, which the watch emits for
                        // finished work. While 0.25F is reported, the button stays disabled and
                        // the progress shows 0.25.
                        enableDownloadMovieSubject.onNext(it == 1F)
                        exportProgressSubject.onNext(it)
                    },
                    { Logger.d(it) }
                ),

            copyLinkSubject
                .doOnNext { Analytics.Event.ShareCopyLink(latestPost.id.toString(), latestPost.title).send() }
                .map { latestPostUuid }
                .flatMapMaybe { sharePostLinkUseCase(it) }
                .subscribe(
                    {
                        // The share link goes on the clipboard labelled with the app name, and
                        // then the copy-link message is sent to the view.
                        val clipboardManager =
                            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboardManager.setPrimaryClip(
                            ClipData.newPlainText(
                                context.getString(R.string.app_name),
                                it
                            )
                        )
                        copyLinkCompleteSubject.onNext(context.getString(R.string.message_complete_copy_link))
                    },
                    { Logger.d(it) }
                ),

            facebookShareSubject
                .doOnNext { Analytics.Event.ShareFacebook(latestPost.id.toString(), latestPost.title).send() }
                .map { latestPostUuid }
                .flatMapMaybe { sharePostLinkUseCase(it) }
                .withLatestFrom(callerActivitySubject) { l, r -> Pair(l, r) }
                .flatMap { (url, activity) ->
                    return@flatMap Observable.zip(
                        showFacebookShareDialog(url, activity as BaseViewModelActivity<*>),
                        activity.onActivityResult
                            .map { (requestCode, resultCode, intent) ->
                                return@map callbackManager.onActivityResult(
                                    requestCode,
                                    resultCode,
                                    intent
                                )
                            },
                        { _, r -> return@zip r }
                    )
                }
                .subscribe(
                    { Logger.d("complete subscribe facebook share: $it") },
                    { Logger.d(it) }
                ),

            twitterShareSubject
                .doOnNext { Analytics.Event.ShareTwitter(latestPost.id.toString(), latestPost.title).send() }
                .map { latestPostUuid }
                .flatMapMaybe { sharePostLinkUseCase(it) }
                .map {
                    // The share link is appended to a tweet intent URL after the encoded hashtag
                    // text. The URI is opened with ACTION_VIEW from the caller activity, and an
                    // empty completion message follows at once, without waiting for any result
                    // from the opened screen.
                    Uri.parse(
                        "https://twitter.com/intent/tweet?text=" + Uri.encode("#네컷만화") + "&url=" + it
                    )
                }
                .withLatestFrom(callerActivitySubject) { url, activity -> Pair(url, activity) }
                .subscribe(
                    { (url, activity) ->
                        activity.startActivity(
                            Intent(Intent.ACTION_VIEW, url)
                        )
                        completeShareSubject.onNext("")
                    },
                    { Logger.d(it) }
                ),


            instagramShareSubject
                .doOnNext {
                    // Exports the first four cuts as a grid, saves it to public downloads and
                    // shares the saved image. A failure anywhere along the way becomes
                    // message_failed_image_download.
                    Analytics.Event.ShareInstagram(
                    latestPost.id.toString(),
                    latestPost.title
                ).send()
                }
                .map { latestPost }
                .flatMap { createCutsBitmapObservable(context, it) }
                .map {
                    // saveToPublicDownloads returns a URI. Below Android 10 that URI must be a
                    // file URI for toFile, and it is re-exposed as a content URI under
                    // AUTHORITY_FILE_PATH so the receiving app can read it. From Android 10 up,
                    // the returned URI is shared as is.
                    var uri = it.saveToPublicDownloads(context)
                    // Below Android 10 the saved file is shared through the FileProvider
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        val file = uri.toFile()
                        uri = FileProvider.getUriForFile(
                            context,
                            AppConstants.AUTHORITY_FILE_PATH,
                            file
                        )
                    }
                    return@map uri
                }
                .map { uri ->
                    val instagramShareIntent: Intent = Intent(Intent.ACTION_SEND).apply {
                        // The intent names PACKAGE_INSTAGRAM directly, so no chooser appears. The
                        // image travels as EXTRA_STREAM with an image MIME type.
                        type = "image/*"
                        putExtra(Intent.EXTRA_STREAM, uri)
                        `package` = AppConstants.PACKAGE_INSTAGRAM
                    }
                    return@map instagramShareIntent
                }
                .withLatestFrom(callerActivitySubject) { l, r -> Pair(l, r) }
                .subscribe(
                    { (intent, activity) ->
                        val isInstagramInstalled = context.packageManager.getLaunchIntentForPackage(
                            AppConstants.PACKAGE_INSTAGRAM
                        ) != null
                        // Installation is judged by whether that package has a launch intent.
                        // Without one, a market details page for the package opens instead. Either
                        // way an empty completion message is sent.
                        if (isInstagramInstalled) {
                            activity.startActivity(intent)
                        } else {
                            val intent = Intent(Intent.ACTION_VIEW).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                data =
                                    Uri.parse("market://details?id=" + AppConstants.PACKAGE_INSTAGRAM)
                            }
                            activity.startActivity(intent)
                        }
                        completeShareSubject.onNext("")
                    },
                    {
                        completeShareSubject.onNext(context.getString(R.string.message_failed_image_download))
                    }
                ),

            // 링크 공유하기
            showMoreSubject
                .doOnNext { Analytics.Event.ShareMore(latestPost.id.toString(), latestPost.title).send() }
                .map { latestPostUuid }
                .flatMapMaybe { sharePostLinkUseCase(it) }
                .map {
                    // The link is sent as plain text in a chooser titled title_post_share, so the
                    // user picks the target app.
                    createTextShareIntent("", it)
                }
                .withLatestFrom(callerActivitySubject) { l, r -> Pair(l, r) }
                .subscribe(
                    { (intent, activity) ->
                        activity.startActivity(
                            Intent.createChooser(
                                intent,
                                context.getString(R.string.title_post_share)
                            )
                        )
                        completeShareSubject.onNext("")
                    },
                    { Logger.d(it) }
                ),

            // 사진만 저장하기
            downloadCutsSubject
                .doOnNext {
                    // Exports the cut grid and saves it to public downloads. It switches to the UI
                    // scheduler before reporting message_complete_download, or
                    // message_failed_image_download on failure.
                    Analytics.Event.ShareImageDownload(
                    latestPost.id.toString(),
                    latestPost.title
                ).send()
                }
                .map { latestPost }
                .flatMap { createCutsBitmapObservable(context, it) }
                .map { it.saveToPublicDownloads(context) }
                .observeOn(schedulersProvider.ui())
                .subscribe(
                    {
                        completeShareSubject.onNext(context.getString(R.string.message_complete_download))
                    },
                    {
                        completeShareSubject.onNext(context.getString(R.string.message_failed_image_download))
                    }
                ),


            downloadMovieSubject
                .doOnNext { Analytics.Event.ShareMovieDownload(latestPost.id.toString(), latestPost.title).send() }
                .map { latestPost }
                .map { post ->
                    val imageUrlCuts = post.cuts.map { it.frame ?: "" }.toTypedArray()

                    // Only the user fields and the post title go into the work's input Data. A
                    // frame missing a value is kept as an empty string, so the frame array stays
                    // in cut order.
                    Data.Builder()
                        .apply {
                            put("user_nickname", post?.user?.nickname)
                            put("user_profileUrl", post?.user?.profileUrl)
                            put("user_bio", post?.user?.bio)
                            put("post_title", post?.title)
                        }
                        .build()
                        .let { postData ->
                            return@let OneTimeWorkRequestBuilder<PostVideoDownloadWorker>()
                                .setInputData(postData)
                                .build()
                                .also {
                                    // Both stores run while the request is built, before enqueue.
                                    // So when watchDownloadProcess runs next for latestPost.id, it
                                    // finds the work id under the post id, and the frames are
                                    // stored under that work id.
                                    val workId = it.id.toString()
                                    context.saveDownloadProcessId(post.id, workId)
                                    context.savePostFrames(workId, imageUrlCuts)
                                }
                        }
                }
                .map { WorkManager.getInstance(context).enqueue(it) } // start work
                .flatMap { watchDownloadProcess(latestPost.id) }
                .subscribe(
                    {
                        // Reports the same way as the bound-post watch. For example, 0.5F keeps
                        // the movie button disabled and shows half progress, and 1F enables it.
                        enableDownloadMovieSubject.onNext(it == 1F)
                        exportProgressSubject.onNext(it)
                    },
                    { Logger.d(it) }
                )
        )

    }


    /**
     * Gives the view an adapter whose methods only push into the input subjects. All the work
     * happens in the chains subscribed in init.
     */
    override fun input(): PostDetailView {
        return object : PostDetailView {
            override fun bindPost(post: Post) {
                // Besides updating latestPost, each bind starts a new watch on that post's movie
                // download.
                postSubject.onNext(post)
            }

            /**
             * Needed before any click whose chain opens a screen, since those chains take the
             * latest activity through withLatestFrom.
             */
            override fun callerActivity(activity: Activity) {
                callerActivitySubject.onNext(activity)
            }

            override fun clickShareKakao() {
                kakaoShareSubject.onNext(UiEventType.CLICK)
            }

            override fun clickShareTwitter() {
                twitterShareSubject.onNext(UiEventType.CLICK)
            }

            override fun clickShareFacebook() {
                facebookShareSubject.onNext(UiEventType.CLICK)
            }

            override fun clickShareInstagram() {
                instagramShareSubject.onNext(UiEventType.CLICK)
            }

            override fun clickShowMore() {
                showMoreSubject.onNext(UiEventType.CLICK)
            }

            override fun clickCopyLink() {
                copyLinkSubject.onNext(UiEventType.CLICK)
            }

            override fun clickDownloadCuts() {
                downloadCutsSubject.onNext(UiEventType.CLICK)
            }

            override fun clickDownloadPostMovie() {
                downloadMovieSubject.onNext(UiEventType.CLICK)
            }

        }
    }

    /**
     * Exposes the output subjects as Observables. Values pushed before the view subscribes are not
     * replayed.
     */
    override fun output(): ShareView {
        return object : ShareView {
            override fun shareAction(): Observable<Intent> = shareActionSubject
            override fun completeCopyLink(): Observable<String> = copyLinkCompleteSubject
            override fun completeShare(): Observable<String> = completeShareSubject
            override fun showDownloadProgress(): Observable<Boolean> = showDownloadProgressSubject
            override fun enableDownloadPostMovieButton(): Observable<Boolean> =
                enableDownloadMovieSubject
            override fun exportProgress(): Observable<Float> =  exportProgressSubject
        }
    }
}
