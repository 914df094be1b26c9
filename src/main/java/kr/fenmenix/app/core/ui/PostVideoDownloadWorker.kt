/*
 * Runs as a WorkManager RxWorker that renders a post into a video and then saves it to the public
 * Downloads folder. User and post strings come from inputData, and frames come from loadPostFrames
 * keyed by the work id. The engine and the exporter are set up on the main looper inside a
 * Single.create. Progress is published through setProgress. Completion either errors the Single or
 * emits the temporary path, which saveToDownloads copies before the worker returns success.
 */
package kr.fenmenix.app.core.ui

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore

import androidx.work.RxWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.orhanobut.logger.Logger

import io.reactivex.Single

import app.engine.PaiEngine
import app.export.VideoExporter

import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.copyToExternal
import kr.fenmenix.app.di.loadPostFrames
import kr.fenmenix.app.di.toast

import java.io.File

class PostVideoDownloadWorker(private val context: Context, parameters: WorkerParameters) : RxWorker(context, parameters) {

    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    override fun createWork(): Single<Result> {
        return Single.create<String> { s ->
            val userNickname: String = inputData.getString(extra_user_nickname) ?: ""
            val userProfileUrl: String = inputData.getString(extra_user_profileUrl) ?: ""
            val userBio: String = inputData.getString(extra_user_bio) ?: ""
            val postTitle: String = inputData.getString(extra_post_title) ?: ""
            // Frames are looked up by this worker's UUID as a string, not by extra_post_id.
            val imageUrlArray: Array<String> = context.loadPostFrames(id.toString())

            // The engine is created and the export started on the main thread; the subscribing
            // thread only posts this block.
            mainHandler.post {
                val engine = PaiEngine(context)
                engine.setPAIEngineStatusListener(object : PaiEngine.PaiEngineListener {
                    override fun onLoadException(e: Exception) {
                        Logger.e(e,"엔진 오류 발생")
                    }

                    override fun onScriptException(e: Exception) {
                        Logger.e(e,"엔진 오류 발생")
                        // Script errors show a toast and load errors are only logged; neither
                        // listener method signals the Single.
                        context.toast(context.getString(R.string.unsupport_device_download_movie))
                    }
                })
                VideoExporter.export(
                    engine,
                    userNickname,
                    userProfileUrl,
                    userBio,
                    postTitle,
                    imageUrlArray,
                    object : VideoExporter.VideoExportCallback {
                        override fun onProgress(progress: Float) {
                            "post video download ... ${100 * progress}%".let {
                                Logger.v(it)
                                setProgress(workDataOf(extra_download_progress to progress))
                            }
                        }

                        override fun onComplete(tmpPath: String?, e: Exception?) {
                            e?.let {
                                Logger.e(it, "Error on post video download")
                                s.onError(it)
                            } ?: kotlin.run {
                                Logger.d("complete post video download")
                                // The path is emitted only when no exception came back.
                                s.onSuccess(tmpPath!!)
                            }

                            // The engine is terminated after either outcome.
                            engine.terminate()
                        }
                    }
                )
            }
        }.map {
            // If copying throws, the Single errors and the success result below is never produced.
            saveToDownloads(context, it)
        }.map {
            Result.success()
        }
    }

    // Copies the exported video from the cache directory into the public Downloads folder.
    private fun saveToDownloads(context: Context, path: String): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Only the last path segment is kept, and the file is reopened from cacheDir by that
            // name, so "a/b/clip.mp4" is read as cacheDir/clip.mp4.
            val name = path.split("/").last()
            val f = File(context.cacheDir!!, name)
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            }
            f.inputStream().use { inp ->
                context.contentResolver.run {
                    // insert creates the Downloads row, and the returned uri is the function's
                    // result once the bytes are copied.
                    insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)!!.also { uri ->
                        openOutputStream(uri).use {
                            inp.copyTo(it!!)
                        }
                    }
                }
            }
        } else Uri.parse(path).copyToExternal(context, Environment.DIRECTORY_DOWNLOADS)
    }

    companion object {
        const val extra_user_nickname = "user_nickname"
        const val extra_user_profileUrl = "user_profileUrl"
        const val extra_user_bio = "user_bio"
        const val extra_post_title = "post_title"
        const val extra_post_id = "post_id"
        const val extra_post_frames = "post_frames"
        /**
         * Progress key; the value is the exporter's raw Float.
         */
        const val extra_download_progress = "download_progress"
    }
}
