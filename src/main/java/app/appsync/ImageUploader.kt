package app.appsync

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore

import androidx.core.net.toFile

import com.orhanobut.logger.Logger

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.AmazonS3Client

import io.reactivex.Single
import io.reactivex.SingleEmitter

import app.core.threading.SchedulerProvider

import kr.fenmenix.app.di.loadPresignedUrl
import kr.fenmenix.app.di.savePresignedUrl
import kr.fenmenix.app.di.toBitmap
import kr.fenmenix.app.di.saveToCacheFile

import java.io.File
import java.util.Calendar
import java.util.UUID

/**
 * Upload keys are built under t3Config.s3Path inside bucket; client is used only for presigning
 * and transferUtility only for uploads.
 */
class ImageUploader(
    private val context: Context,
    private val t3Config: AppConfig,
    private val bucket: String,
    private val client: AmazonS3Client,
    private val transferUtility: TransferUtility,
    private val schedulersProvider: SchedulerProvider
) {
    class T3Url(
        val original: Uri,
        val local: Uri,
        val remote: Uri
    ) {
        /**
         * True only when both local and remote are Uri.EMPTY, which is what parse produces for any
         * non-t3 scheme.
         */
        fun isEmpty() = local == Uri.EMPTY && remote == Uri.EMPTY

        companion object {
            /** url 정보에서 로컬 주소와 T3 주소를 가져온다. */
            fun parse(url: String): T3Url = parse(Uri.parse(url))

            fun parse(uri: Uri): T3Url {
                if ("t3" == uri.scheme) { // 잘 만들어진 t3 주소라면... local, remote 정보를 가져옴
                    // Reads the "local" and "remote" query parameters in the form that getT3Url
                    // writes them.
                    val local = Uri.parse(Uri.decode(uri.getQueryParameter("local")))
                    val remote = Uri.parse(Uri.decode(uri.getQueryParameter("remote")))
                    return T3Url(uri, local, remote)
                } else {
                    return T3Url(uri, Uri.EMPTY, Uri.EMPTY)
                }
            }
        }
    }

    /** 이미지 데이터 업로드 */
    fun putImage(path: String, file: File): Single<String> {
        // Example: s3Path "img", path "profile", file "a.jpg" gives the key "img/profile/a.jpg".
        val key = "${t3Config.s3Path}/$path/${file.name}"

        // Single.create runs this block per subscription, so the upload starts only on subscribe
        // and each new subscriber starts another transfer.
        return Single.create<String> { emitter: SingleEmitter<String> ->
            val observer: TransferObserver = transferUtility.upload(bucket, key, file)
            observer.setTransferListener(object : TransferListener {
                override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                    // Guards against a zero total; 512 of 2048 bytes logs 25.
                    Logger.v("onProgressChanged: (${if (bytesTotal > 0) bytesCurrent * 100 / bytesTotal else 0})%")
                }

                override fun onStateChanged(id: Int, state: TransferState) {
                    Logger.v("onStateChanged: $id. ${state.name}")
                    // Only COMPLETED emits; every other state is just logged and leaves the Single
                    // waiting.
                    if (state == TransferState.COMPLETED) {
                        // The address is rebuilt from the observer's key, which carries the
                        // s3Path/path/name prefix.
                        val url = "s3://$bucket/${observer.key}"
                        Logger.v("upload image is complete: $url")
                        emitter.onSuccess(url)
                    }
                }

                override fun onError(id: Int, ex: Exception) {
                    Logger.d("failed upload image($id): ${ex.message}")
                    Logger.d(ex)
                    emitter.onError(ex)
                }
            })
        }
    }

    fun putImage(path:String, imagePath: String, thumbnail: Boolean = false): Single<String> {
        val uri = Uri.parse(imagePath)

        var file = when (uri.scheme) {
            // A bare path such as "/sdcard/a.jpg" parses with no scheme, so it emits an empty
            // string and nothing is uploaded.
            null -> return Single.just("") // 로컬에 있는 파일이 아님
            ContentResolver.SCHEME_FILE -> File(uri.path!!)
            ContentResolver.SCHEME_CONTENT -> {
                // Looks up the MediaStore DATA column for the content URI; a null cursor or no row
                // leaves filePath as "", giving File("").
                val cursor: Cursor? = context.contentResolver.query(
                    Uri.parse(imagePath),
                    arrayOf(MediaStore.Images.Media.DATA), null, null, null)
                val filePath = cursor?.use {
                    if (it.moveToNext()) {
                        it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                    } else {
                        null
                    }
                } ?: ""
                File(filePath)
            }
            "http", "https" -> {
                // Web images yield null here and are handled below by either a rewrite or a
                // download into the cache.
                null
            }
            else -> return Single.just("") // 해석할 수 없어서 로컬에 있는 파일 인지 아닌지 판단 불가
        }

        if (file == null) {
            val host = uri.authority ?: ""
            if (host.startsWith(bucket)) {
                // bucket과 연동된 업로드용 path라면 downloadUrl로 전환
                val downloadUrl = Uri.Builder().scheme("s3").authority(bucket).path(uri.path).toString()
                return Single.just(downloadUrl)
            }

            // Otherwise the image is decoded by toBitmap and written by saveToCacheFile; a null at
            // either step ends with "".
            file = uri.toBitmap(context)?.let { bitmap ->
                val cacheFileUri = bitmap.saveToCacheFile(context)
                cacheFileUri?.toFile()
            }

            if (file == null) {
                return Single.just("") // 로컬에 있는 파일이 아님
            }
        }

        // Decodes the file, crops and scales it to 304 by 304 with extractThumbnail, writes it as
        // JPEG at quality 100 under a random UUID name in the same folder, and uploads that copy
        // instead.
        if (thumbnail) {
            val bitmap = BitmapFactory.decodeFile(file.path)
            val parent = file.parent
            val thumbFile = File(parent, "${UUID.randomUUID()}.jpg")
            val thumbnail = ThumbnailUtils.extractThumbnail(bitmap, 304, 304)
                ?: return Single.just("")
            thumbFile.outputStream().use { os -> thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, os) }
            file = thumbFile
        }

        return putImage(path, file)
    }

    /**
     * S3의 이미지 로컬 Url를 만들어준다. s3Url 을 어떤 정책을 기반으로 돌려줄지는 여기서 정의해야 한다.
     * @param url s3://bucket/path/to/file.ext
     **/
    fun getDownloadUrl(url: String): String {
        var downloadUrl = url

        if (url.startsWith("s3://")) {
            val uri = Uri.parse(url)
            val key = uri.path ?: ""

            val key1 = if (key.indexOf("/") == 0) {
                key.substring(1, key.length)
            } else {
                key
            }
            Logger.v("uri: $uri // host: ${uri.host}, path: $key1")

            // The expiry is now plus 1440 minutes, and the same instant is passed to
            // savePresignedUrl as milliseconds.
            val calendar = Calendar.getInstance()
            // downloadUrl은 24시간 까지 사용가능
            calendar.add(Calendar.MINUTE, 60 * 24)

            // access s3 service.
            val preSignedUrl = context.loadPresignedUrl(url)
            // The stored link is looked up by the s3 url; on a miss a new link is signed and the
            // value returned by savePresignedUrl becomes the result.
            if (preSignedUrl == null) {
                val start = System.currentTimeMillis()
                downloadUrl = client.generatePresignedUrl(uri.host, key1, calendar.time).toExternalForm()
                Logger.v("pre signed Url is expired. issue new key. ${System.currentTimeMillis() - start}ms")

                // 생성된 url 저장하기.
                downloadUrl = context.savePresignedUrl(url, downloadUrl, calendar.timeInMillis)
            } else {
                Logger.v("pre signed Url is not expired. use old key")
                downloadUrl = preSignedUrl
            }

            Logger.v("s3Url: $downloadUrl")
        }
        return downloadUrl
    }

    /** presignedUrl을 구해서 UI Scheduler로 전달하기 */
    fun getDownloadUrlBackground(url: String): Single<String> {
        // fromCallable defers the work, so signing and the stored-link lookup run on the io
        // scheduler and the result arrives on ui.
        return Single.fromCallable { getDownloadUrl(url) }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.ui())
    }

    fun getT3Url(localPath: String, remoteDir: String): String {
        val localUri = Uri.parse(localPath)
        val fileName = localUri.lastPathSegment

        val key = "${t3Config.s3Path}/$remoteDir/$fileName"
        val remoteUri = "s3://$bucket/$key"

        val t3Url = Uri.Builder().scheme("t3").authority("load_file")
            .appendPath(fileName)
            .appendQueryParameter("local", localPath)
            .appendQueryParameter("remote", remoteUri)
            .build()

        Logger.d("t3 url: $t3Url")
        return t3Url.toString()
    }

    fun putImage(t3Url: T3Url): Single<String> {
        // A null local path becomes File(""), which does not exist, so it emits "".
        val image = File(t3Url.local.path ?: "")
        if (t3Url.isEmpty() || !image.exists()) {
            Logger.d("업로드 할 파일이 없습니다.")
            return Single.just("")
        }

        // s3://bucket/
        val removeUriPartLength = "s3://$bucket/".length
        val key = t3Url.remote.toString().substring(removeUriPartLength)

        return Single.create { e: SingleEmitter<String> ->
            transferUtility.upload(bucket, key, image).setTransferListener( object : TransferListener {
                override fun onStateChanged(id: Int, state: TransferState) {

                    Logger.v("onStateChanged: $id. ${state.name}")
                    if (state == TransferState.COMPLETED) {
                        Logger.v("upload image is complete: ${t3Url.remote}")
                        // Emits the remote address from the T3Url itself rather than rebuilding it
                        // from the transfer key.
                        e.onSuccess(t3Url.remote.toString())
                    }
                }

                override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                    Logger.v("onProgressChanged: (${if (bytesTotal > 0) bytesCurrent * 100 / bytesTotal else 0})%")
                }

                override fun onError(id: Int, ex: Exception) {
                    Logger.d("failed upload image($id): ${ex.message}")
                    Logger.d(ex)
                    e.onError(ex)
                }
            })
        }

    }
}
