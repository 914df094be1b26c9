/*
 * Extension helpers that keep small pieces of app state in SharedPreferences, convert objects
 * through Gson and JSON, format text, numbers and dates for display, and write bitmaps or files to
 * cache, private, external or public download storage. Most stored values go through save and load
 * on the default preferences. The download process ids, post frames, presigned URLs and banner
 * reopen times each use their own named preferences file. Each load helper returns a fixed
 * fallback (an empty string or list, null, -1 or 0) when its key is missing, so callers can read
 * before anything was saved.
 */
@file:JvmName("ContextExtensionsKt")

package kr.fenmenix.app.di

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewTreeObserver
import android.widget.CheckBox
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.logger.Logger
import io.reactivex.Single
import app.appsync.ImageUploader
import kr.fenmenix.app.model.AccessToken
import kr.fenmenix.app.model.Persona
import kr.fenmenix.app.model.UserRole
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Round-trips the receiver through a JSON string, so O only needs field names compatible with I.
 * The reified O keeps the full generic type, so lists and maps convert too.
 */
internal inline fun <reified I, reified O> I.convert(): O {
    return Gson().run {
        fromJson(toJson(this@convert), object : TypeToken<O>() {}.type)
    }
}

/**
 * Signed in means only that the "user_id" key exists in the default preferences, whatever its
 * value.
 */
internal fun Context.isSignInUser() = isEmpty("user_id").not()

/**
 * Reads "user_id" as an Int with -1 when absent, so no positive id matches a signed-out user.
 */
internal fun Context.isMe(userId: Int) = load("user_id", -1) == userId

/**
 * Returns an empty string when the download id was never saved, so callers cannot tell "absent"
 * from a saved empty id.
 */
fun Context.loadDownloadProcessId(downloadId: Int): String? {
    return getSharedPreferences("download_process_ids", Context.MODE_PRIVATE).run {
        return@run if (contains(downloadId.toString())) {
            getString(downloadId.toString(), "")
        } else {
            return@run ""
        }
    }
}

internal fun Context.savePurchasedPersona(list: List<Persona>) {
    save("purchased_persona", list.asJsonString())
}

/**
 * An empty stored string or a JSON "null" both yield an empty list, so callers never get null.
 */
internal fun Context.loadPurchasedPersona(): List<Persona> {
    val jsonString = load("purchased_persona", "")
    return if (jsonString.isNotEmpty()) {
        Gson().fromJson<List<Persona>?>(jsonString, object : TypeToken<List<Persona>?>() {}.type) ?: listOf()
    } else {
        listOf()
    }
}

// String extras are converted to the type of the default value when possible
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Bundle.get(key: String, defaultValue: T): T {
    // Example with default 0: a stored Int 7 returns 7; a String "42" returns 42; a String "abc"
    // returns 0. With a Boolean default, only "true" in any letter case gives true. A missing key,
    // or a type that is neither the default's class nor String, returns the default.
    return get(key)?.run {
        if (this::class == defaultValue::class)
            this as T
        else if (this is String) {
            when (defaultValue) {
                is Boolean -> this.toBoolean() as T
                is Int -> (this.toIntOrNull() ?: defaultValue) as T
                is Float -> (this.toFloatOrNull() ?: defaultValue) as T
                is Long -> (this.toLongOrNull() ?: defaultValue) as T
                else -> defaultValue
            }
        } else defaultValue
    } ?: defaultValue
}

/**
 * Returns processId unchanged so it can be chained; apply() writes to disk asynchronously.
 */
internal fun Context.saveDownloadProcessId(downloadId: Int, processId: String): String {
    return getSharedPreferences("download_process_ids", Context.MODE_PRIVATE).run {
        edit().putString(downloadId.toString(), processId).apply()
        return@run processId
    }
}

fun Context.resetDownloadProcessIds() {
    getSharedPreferences("download_process_ids", Context.MODE_PRIVATE).edit().clear().apply()
}

/**
 * Each processId maps to a JSON array string of frame ids written by savePostFrames; an unknown id
 * gives an empty array.
 */
internal fun Context.loadPostFrames(processId: String): Array<String> {
    return getSharedPreferences("download_post_frames_data", Context.MODE_PRIVATE).run {
        if (contains(processId)) {
            val json = JSONArray(getString(processId, ""))
            return@run Array(json.length()) { index ->
                json.getString(index)
            }
        } else {
            arrayOf()
        }
    }
}

internal fun Context.resetPostFrames() {
    getSharedPreferences("download_post_frames_data", Context.MODE_PRIVATE).edit().clear().apply()
}

internal fun Context.savePostFrames(processId: String, frames: Array<String>): String {
    return getSharedPreferences("download_post_frames_data", Context.MODE_PRIVATE).run {
        // Builds the array in the order of frames, so loadPostFrames returns them in the same
        // order.
        val json = frames.fold(JSONArray()) { jsonArray, id ->
            jsonArray.put(id)
        }
        edit().putString(processId, json.toString()).apply()
        return@run processId
    }
}

/**
 * Two entries work as a pair in this file: the original url maps to the presigned URL, and the
 * presigned URL maps to its expiration in milliseconds.
 */
fun Context.loadPresignedUrl(url: String): String? {
    return getSharedPreferences("presigned_url", Context.MODE_PRIVATE).run {
        val isIn = contains(url)
        if (!isIn) return@run null
        val presignedUrl = getString(url, "")
        // Adds five minutes to now, so a URL expiring within the next five minutes already counts
        // as expired. A missing expiration reads as 0, which is always expired.
        val now = Calendar.getInstance().apply { add(Calendar.MINUTE, 5) }.timeInMillis
        val expiration = getLong(presignedUrl, 0)
        return@run if (expiration < now) {
            // Removes both entries of the pair so a stale URL is not found again.
            edit().remove(url).remove(presignedUrl).apply()
            null
        } else {
            presignedUrl
        }
    }
}

/**
 * Writes both halves of the pair that loadPresignedUrl reads; expiration must be epoch
 * milliseconds to compare against Calendar time.
 */
fun Context.savePresignedUrl(url: String, presignedUrl: String, expiration: Long): String {
    getSharedPreferences("presigned_url", Context.MODE_PRIVATE).run {
        edit()
            .putString(url, presignedUrl)
            .putLong(presignedUrl, expiration)
            .apply()
    }
    return presignedUrl
}

fun Context.resetPresignedUrl() {
    getSharedPreferences("presigned_url", Context.MODE_PRIVATE).edit().clear().apply()
}

/**
 * A missing id reads as 0, so the banner opens. A stored future time keeps it closed until that
 * moment passes, and any negative stored value keeps it closed.
 */
fun Context.shouldBannerOpen(id: String): Boolean {
    return getSharedPreferences("BANNER_REOPEN_DATE", Context.MODE_PRIVATE).getLong(id, 0L).let {
        it >= 0 && Date().time > it
    }
}

fun Context.saveBannerReopen(id: String, reopen: Long) {
    getSharedPreferences("BANNER_REOPEN_DATE", Context.MODE_PRIVATE).edit().putLong(id, reopen).apply()
}

internal fun <T : Any> LiveData<T>.observeNotNull(owner: LifecycleOwner, observer: (T) -> Unit) {
    // The !! throws NullPointerException if the LiveData ever emits null.
    observe(owner, Observer { observer(it!!) })
}

internal fun <T> LiveData<T>.observe(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner, Observer { observer(it) })
}

internal fun CharSequence.isKorean(): Boolean {
    // Accepts only Hangul jamo and syllables; because of the * quantifier an empty sequence also
    // matches.
    return Pattern.matches("^[ㄱ-ㅎㅏ-ㅣ가-힣]*$", this)
}

fun Resources.getQuantityHtmlSpannedString(id: Int, quantity: Int): Spanned {
    return getQuantityString(id, quantity).toHtmlSpan()
}

fun Resources.getHtmlSpannedString(id: Int): Spanned {
    return getString(id).toHtmlSpan()
}

fun Resources.getQuantityHtmlSpannedString(id: Int, quantity: Int, vararg formatArgs: Any): Spanned {
    return getQuantityString(id, quantity, *formatArgs).toHtmlSpan()
}

fun Resources.getHtmlSpannedString(id: Int, vararg formatArgs: Any): Spanned {
    return getString(id, *formatArgs).toHtmlSpan()
}

/**
 * Limits the class name to 23 characters, the log tag length older Android versions accept.
 */
internal fun Any.getTAG() = this::class.java.simpleName.let {
    if (it.length > 23)
        it.substring(0, 23)
    else
        it
}

internal fun Html.supportFromHtml(src: String): Spanned {
    // From API 24 the flag-taking overload is used; older versions call the single-argument form.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        Html.fromHtml(src, Html.FROM_HTML_MODE_LEGACY)
    else
        Html.fromHtml(src)
}

internal fun Uri.toBitmap(context: Context): Bitmap? {
    // Blocks the calling thread until Glide has loaded the image; any load or decode failure is
    // caught and yields null.
    return runCatching {
        Single.create<Bitmap> { emitter ->
            emitter.onSuccess(
                Glide.with(context)
                    .asBitmap()
                    .load(this@toBitmap)
                    .submit()
                    .get()
            )
        }.blockingGet()
    }.getOrNull()
}

internal fun Bitmap.saveToCacheFile(context: Context): Uri {
    // A random UUID name keeps each call from overwriting an earlier file.
    val file = File(context.cacheDir, "${UUID.randomUUID()}.jpg")
    try {
        FileOutputStream(file).use { out ->
            compress(Bitmap.CompressFormat.JPEG, 100, out)
        }
    } catch (e: IOException) {
        Logger.d(e)
    }
    // The file Uri is returned even if compress threw, in which case the file may be empty or
    // partial.
    return Uri.fromFile(file)
}

/**
 * Writes into an app-private directory named dir, created by getDir if needed.
 */
internal fun Bitmap.saveToFile(context: Context, dir: String): Uri {
    val file = File(
        context.getDir(dir, Context.MODE_PRIVATE),
        "${UUID.randomUUID()}.jpg"
    )
    try {
        FileOutputStream(file).use { out ->
            compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
        }
    } catch (e: IOException) {
        Logger.d(e)
    }
    return Uri.fromFile(file)
}

internal fun Bitmap.saveToExternalFile(context: Context, directoryName: String): Uri {
    // From API 29 the app-specific external directory is used; earlier versions use a folder at
    // the root of shared external storage.
    val externalFilesDir: File = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        context.getExternalFilesDir(directoryName)!!
    } else {
        File(Environment.getExternalStorageDirectory().absolutePath + "/" + directoryName)
    }
    externalFilesDir.mkdirs()
    val file = File(externalFilesDir, "${UUID.randomUUID()}.jpg")
    try {
        FileOutputStream(file).use { out ->
            compress(Bitmap.CompressFormat.JPEG, 100, out)
        }
    } catch (e: IOException) {
        Logger.d(e)
    }
    // Asks the media scanner to index the new JPEG so it shows up in gallery apps; the callback
    // only logs the result.
    MediaScannerConnection.scanFile(
        context,
        arrayOf(file.toString()),
        null
    ) { path, uri ->
        Logger.d("Save to external. Scanned $path -> $uri")
    }
    return Uri.fromFile(file)
}

/**
 * Returns a content Uri from MediaStore on API 29 and later, and a file Uri from
 * saveToExternalFile on older versions.
 */
internal fun Bitmap.saveToPublicDownloads(context: Context): Uri {
    val name = "${UUID.randomUUID()}.jpg"
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        context.contentResolver.run {
            val externalContentUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
            val relativeLocation = Environment.DIRECTORY_DOWNLOADS
            val contentValues = ContentValues().apply {
                put(MediaStore.Downloads.DISPLAY_NAME, name)
                put(MediaStore.Downloads.MIME_TYPE, "image/jpeg")
                // RELATIVE_PATH places the item in the public Downloads folder without needing a
                // file path.
                put(MediaStore.Downloads.RELATIVE_PATH, relativeLocation)
            }
            // insert returns null if the provider refuses the row, and the !! then throws.
            insert(externalContentUri, contentValues)!!.also {
                openOutputStream(it).use { out ->
                    compress(Bitmap.CompressFormat.JPEG, 100, out)
                }
            }
        }
    } else {
        saveToExternalFile(context, Environment.DIRECTORY_DOWNLOADS)
    }
}

/**
 * The receiver is a source file path; the copy gets a random .mp4 name under the named external
 * folder, and copyTo overwrites any existing target.
 */
internal fun String.saveToExternalFile(directoryName: String): Uri {
    val file = File(
        Environment.getExternalStorageDirectory().absolutePath + "/" + directoryName
    ).apply {
        mkdirs()
    }
    val newFile = File(file, UUID.randomUUID().toString() + ".mp4")
    val oldFile = File(this)
    try {
        oldFile.copyTo(newFile, true)
    } catch (e: IOException) {
        Logger.d(e)
    }
    return Uri.fromFile(newFile)
}

/**
 * Destination keeps the source file's name, and copyTo overwrites a file of that name already in
 * the folder.
 */
internal fun Uri.copyToExternal(context: Context, dirName: String): Uri {
    val externalFilesDir: File = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        context.getExternalFilesDir(dirName)!!
    } else {
        File(Environment.getExternalStorageDirectory().absolutePath + "/" + dirName)
    }
    if (!externalFilesDir.exists()) {
        externalFilesDir.mkdirs()
    }
    val file = File(this.toString())
    val dstFile = File(externalFilesDir, file.name)
    try {
        file.copyTo(dstFile, true)
    } catch (e: IOException) {
        Logger.d(e)
    }
    MediaScannerConnection.scanFile(
        context,
        arrayOf(dstFile.toString()),
        null
    ) { path, uri ->
        Logger.d("Save to external. Scanned $path -> $uri")
    }
    return Uri.fromFile(dstFile)
}

/**
 * Returns ImageUploader's Single unchanged; nothing here caches the result, unlike
 * savePresignedUrl.
 */
fun String.presignedUrl(storageService: ImageUploader): Single<String> {
    return storageService.getDownloadUrlBackground(this)
}

/**
 * Example: "cat" becomes "#cat", while "#cat" is returned as is.
 */
fun String.addHashTag() = if (!startsWith("#"))
    "#$this"
else
    this

/**
 * Setting value must happen on the main thread, as LiveData.setValue requires.
 */
internal fun MutableLiveData<Unit>.call() {
    value = Unit
}

internal fun CheckBox.toggleChecked() {
    isChecked = isChecked.not()
}

internal fun <T> MutableLiveData<Unit>.call(value: T) {
    this.value = Unit
}

/**
 * Parses as GMT without fractional seconds or zone suffix; any parse failure returns the current
 * time.
 */
internal fun String.toDate(): Date {
    return runCatching {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT")
        simpleDateFormat.parse(this)
    }.getOrDefault(Date())
}

/**
 * Formats in the device's default time zone, so a GMT-parsed date can show a different calendar
 * day.
 */
fun Date.toYYYYMMDD(): String = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(this)

fun Date.toPretty(fmt: String = "yyyy-MM-dd HH:mm"): String =
    SimpleDateFormat(fmt, Locale.getDefault()).format(this)

/**
 * Converts through a JSON string, so map values must fit the field types of T.
 */
@Suppress("BlockingMethodInNonBlockingContext")
internal inline fun <reified T> Map<String, Any>.toDataClass(): T {
    return Gson().let {
        it.fromJson(it.toJson(this), object : TypeToken<T>() {}.type)
    }
}

/**
 * Gson fills T from the string; the reified type keeps generic arguments for the target.
 */
@Suppress("BlockingMethodInNonBlockingContext")
internal inline fun <reified O> String.toDataClass(): O {
    return Gson().fromJson(this, object : TypeToken<O>() {}.type)
}

/**
 * Picks a relative label from the seconds between now and date. Example: 150 seconds gives the
 * minute string with 2; 90000 seconds gives the day string with 1; a week or more, or a future
 * date with negative diff, shows yyyy.MM.dd.
 */
fun Context.createAtString(date: Date): String = Date().run {
    val diff = (time - date.time) / 1000
    when (diff) {
        in 0..59 -> {
            getString(R.string.create_at_second)
        }
        in 60..3599 -> {
            getString(R.string.create_at_minute, diff / 60)
        }
        in 3600..86399 -> {
            getString(R.string.create_at_hour, diff / 3600)
        }
        in 86400..604799 -> {
            getString(R.string.create_at_day, diff / 86400)
        }
        else -> {
            date.toYYYYMMDD()
        }
    }
}

/**
 * Form-style URL encoding, so a space becomes "+".
 */
fun String.encode(): String = URLEncoder.encode(this, Charsets.UTF_8.toString())

/**
 * Throws JSONException when the decoded text is not a JSON object.
 */
fun String.decodeJson(): JSONObject {
    val decoded = URLDecoder.decode(this, Charsets.UTF_8.toString())
    Logger.d("decoded json: $decoded")
    return JSONObject(decoded)
}

/**
 * Removes only the first "#", so "##a" becomes "#a".
 */
fun String.removeHashTag() = if (startsWith("#")) {
    this.replaceFirst("#", "")
} else {
    this
}

/**
 * Shared fallback for the per-slot model ids below; "default" applies only when neither key
 * exists.
 */
private fun Context.loadLastSelectedModelId(): String = load("last_selected_model_id", "default")

/**
 * A slot with no saved choice inherits the generic last selected model id.
 */
fun Context.loadUserLastSelectedSecondModelId(): String =
    load("last_selected_second_model_id", loadLastSelectedModelId())

fun Context.saveUserLastSelectedSecondModelId(modelId: String) {
    save("last_selected_second_model_id", modelId)
}

fun Context.loadUserLastSelectedFirstModelId(): String =
    load("last_selected_first_model_id", loadLastSelectedModelId())

fun Context.saveUserLastSelectedFirstModelId(modelId: String) {
    save("last_selected_first_model_id", modelId)
}

fun Context.loadUserLastSelectedCommentModelId(): String =
    load("last_selected_comment_model_id", loadLastSelectedModelId())

fun Context.saveUserLastSelectedCommentModelId(modelId: String) {
    save("last_selected_comment_model_id", modelId)
}

/**
 * Tag colors fall back to this generic key and then to an empty string.
 */
private fun Context.loadLastSelectedTagColor(): String = load("last_selected_tag_color", "")

fun Context.loadUserLastSelectedFirstTagColor(): String =
    load("last_selected_first_tag_color", loadLastSelectedTagColor())

fun Context.saveUserLastSelectedFirstTagColor(modelId: String) {
    save("last_selected_first_tag_color", modelId)
}

fun Context.loadUserLastSelectedSecondTagColor(): String =
    load("last_selected_second_tag_color", loadLastSelectedTagColor())

fun Context.saveUserLastSelectedSecondTagColor(modelId: String) {
    save("last_selected_second_tag_color", modelId)
}

fun String.toHtmlSpan(): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(this)
    }
}

/**
 * The span covers the first N characters, where N is the count's digit length, so it colors only
 * the count if the formatted string starts with it. Example: 120 gives a three-character
 * grapefruit span; 0 to 59 use blue_purple.
 */
fun Context.getInputCountString(count: Int): Spannable {
    return SpannableString(getString(R.string.input_count_format, count)).apply {
        val countString = count.toString()
        val color = if (count in 0..59) {
            ForegroundColorSpan(getColor(R.color.blue_purple))
        } else {
            ForegroundColorSpan(getColor(R.color.grapefruit))
        }
        setSpan(color, 0, countString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Deletion by user or admin overrides the nickname; otherwise a null nickname falls back to the
 * grey "unknown" label.
 */
fun Context.getNicknameString(nickname: String?, deleted: UserRole): Spannable {
    return when (deleted) {
        UserRole.User -> SpannableString(getString(R.string.user_deleted_by_user)).setGreyColorSpan(this)
        UserRole.Admin -> SpannableString(getString(R.string.user_deleted_by_admin)).setGreyColorSpan(this)
        else -> {
            nickname?.let {
                SpannableString(nickname)
            } ?: SpannableString(getString(R.string.user_deleted_by_unknown)).setGreyColorSpan(this)
        }
    }
}

fun Context.getCommentNicknameString(
    nickname: String?,
    deleted: UserRole,
    commentDeleted: UserRole
): Spannable {
    // Author deletion is checked first, so it wins over comment deletion.
    return when (deleted) {
        UserRole.User -> SpannableString(getString(R.string.user_deleted_by_user)).setGreyColorSpan(this)
        UserRole.Admin -> SpannableString(getString(R.string.user_deleted_by_admin)).setGreyColorSpan(this)
        else -> {
            when (commentDeleted) {
                UserRole.User -> {
                    // Masks the nickname with one asterisk per character, or a single asterisk
                    // when it is null. Example: "kim" becomes "***".
                    val length = nickname?.length ?: 1
                    val builder = StringBuffer()
                    repeat(length) {
                        builder.append("*")
                    }
                    SpannableString(builder).setGreyColorSpan(this)
                }
                UserRole.Admin -> {
                    val length = nickname?.length ?: 1
                    val builder = StringBuffer()
                    repeat(length) {
                        builder.append("*")
                    }
                    SpannableString(builder).setGreyColorSpan(this)
                }
                else -> {
                    nickname?.let {
                        SpannableString(nickname)
                    } ?: SpannableString(getString(R.string.user_deleted_by_unknown)).setGreyColorSpan(this)
                }
            }
        }
    }
}

/**
 * Colors the whole string grey and returns the same instance, so it can be chained.
 */
internal fun SpannableString.setGreyColorSpan(context: Context): SpannableString {
    return apply {
        val color = ForegroundColorSpan(context.getColor(R.color.pinkish_grey))
        setSpan(color, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Loads the stored token, replaces both token strings, saves it and returns the same object; other
 * fields keep their stored values.
 */
internal fun Context.updateAccessToken(token: String, refreshToken: String): AccessToken {
    return loadAccessToken().apply {
        this.token = token
        this.refreshToken = refreshToken
    }.also {
        saveAccessToken(it)
    }
}

internal fun Context.showToast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

internal fun Context.showToast(resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}

/**
 * Returns -1 until setKeyboardHeight has stored a value.
 */
fun Context.getKeyboardHeight() =
    PreferenceManager.getDefaultSharedPreferences(this).getInt("keyboardHeight", -1)

fun Context.setKeyboardHeight(height: Int) {
    PreferenceManager.getDefaultSharedPreferences(this).edit()
        .putInt("keyboardHeight", height)
        .apply()
}

/**
 * Returns -1 until setCanvasHeight has stored a value.
 */
fun Context.getCanvasHeight() =
    PreferenceManager.getDefaultSharedPreferences(this).getInt("canvasHeight_2", -1)

fun Context.setCanvasHeight(height: Int) {
    PreferenceManager.getDefaultSharedPreferences(this).edit()
        .putInt("canvasHeight_2", height)
        .apply()
}

/**
 * Uses system display density and truncates toward zero. Example at density 2.75: getDp(100) is
 * 36.
 */
fun getDp(px: Int) = (px / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Example at density 2.75: getPx(10) is 27, not 27.5.
 */
fun getPx(dp: Int) = (dp * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Reassigning layoutParams makes the view request a new layout; the view must already have layout
 * params.
 */
fun View.setHeight(height: Int) {
    val params = layoutParams
    params.height = height
    layoutParams = params
}

internal fun View.setWidth(width: Int) {
    val params = layoutParams
    params.width = width
    layoutParams = params
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * The listener removes itself on the first global layout, so f runs once, after the view has been
 * measured.
 */
fun View.waitForLayout(f: () -> Unit) {
    viewTreeObserver.apply {
        val onGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                removeOnGlobalLayoutListener(this)
                f()
            }
        }
        addOnGlobalLayoutListener(onGlobalLayoutListener)
    }
}

/**
 * Examples: 0 and -5 print as digits; -100 or less shows the minus overflow text; 12345 gives 12
 * in the "k" format; 2500000 gives 2 in the "m" format; above 100000000 shows the overflow text.
 */
internal fun Context.quantityString(value: Int): String {
    return when (value) {
        in -99..-1 -> {
            value.toString()
        }
        in Int.MIN_VALUE..-100 -> {
            getString(R.string.number_format_overflow_minus)
        }
        in 1..9999 -> {
            getString(R.string.number_format_in_9999, value)
        }
        in 10000..999999 -> {
            getString(
                R.string.number_format_to_k,
                value / 1000
            )
        }
        in 1000000..100000000 -> {
            getString(
                R.string.number_format_to_m,
                value / 1000000
            )
        }
        in 100000001..Int.MAX_VALUE -> {
            getString(R.string.number_format_overflow_m)
        }
        else -> {
            value.toString()
        }
    }
}

/**
 * Counts from 1 to 99 print as is, and 100 or more show the overflow text.
 */
internal fun Context.quantityStringLimit100(value: Int): String {
    return when (value) {
        in -99..-1 -> {
            value.toString()
        }
        in Int.MIN_VALUE..-100 -> {
            getString(R.string.number_format_overflow_minus)
        }
        in 1..99 -> {
            value.toString()
        }
        in 100..Int.MAX_VALUE -> {
            getString(R.string.number_format_overflow_100)
        }
        else -> {
            value.toString()
        }
    }
}

internal fun Context.formatedNumber(value: Int): String {
    return getString(R.string.number_format_in_9999, value)
}

internal fun Context.saveInboxMessageSize(size: Int) {
    save("inbox_message_size", size)
}

internal fun Context.loadInboxMessageSize(): Int {
    return load("inbox_message_size", 0)
}

internal fun Context.setUserSeenInbox(seen: Boolean) {
    save("is_seen", seen)
}

/**
 * Defaults to true, so a user with no stored flag counts as having seen the inbox.
 */
internal fun Context.isUserSeenInbox(): Boolean {
    return load("is_seen", true)
}

/**
 * Returns null when nothing is stored; malformed stored JSON throws JSONException.
 */
internal fun Context.loadUserProperty(): JSONObject? {
    val prop = load("user_property", "")
    return if (prop.isEmpty()) {
        null
    } else {
        JSONObject(prop)
    }
}

internal fun Context.saveUserProperty(userBirthYear: String?, userSex: String?) {
    // Writes only when both values are present, so a partial update keeps the previous stored
    // property.
    if (userBirthYear != null && userSex != null) {
        JSONObject().apply {
            put("user_birth_year", userBirthYear)
            put("user_sex", userSex)
        }.also {
            save("user_property", it.toString())
        }
    }
}

/**
 * Copies every query parameter into a String extra with the same name. startActivity throws
 * ActivityNotFoundException if no app handles the Uri.
 */
fun Context.goToPage(uri: Uri) {
    val intent = Intent(Intent.ACTION_VIEW, uri)
    uri.queryParameterNames.forEach { key ->
        val value = uri.getQueryParameter(key)
        intent.putExtra(key, value)
    }
    startActivity(intent)
}

internal fun JSONObject.optStringOrNull(key: String): String? {
    // Converts the JSONException for a missing key into null.
    return try {
        getString(key)
    } catch (e: JSONException) {
        null
    }
}

/**
 * Copies the receiver's keys first and then obj2's, so obj2 wins on duplicate keys; neither input
 * is modified.
 */
internal fun JSONObject.merge(obj2: JSONObject): JSONObject {
    return JSONObject().apply {
        val objects = arrayOf(this@merge, obj2)
        for (obj in objects) {
            val keys = obj.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                put(key, obj[key])
            }
        }
    }
}

internal fun <T> T.asJsonString(): String {
    return Gson().toJson(this)
}

/**
 * Through Gson's untyped map, numbers come back as Double and nested objects as maps.
 */
internal fun <T> T.asMap(): Map<String, Any> {
    return Gson().let { gson ->
        gson.fromJson(
            gson.toJson(this),
            object : TypeToken<Map<String, Any>>() {}.type
        )
    }
}

/**
 * Only String, Int, Boolean, Long and Float are stored; any other type throws
 * IllegalArgumentException before anything is written.
 */
internal fun Context.save(key: String, value: Any) {
    val editor = PreferenceManager.getDefaultSharedPreferences(this).edit().let {
        when (value) {
            is String -> it.putString(key, value)
            is Int -> it.putInt(key, value)
            is Boolean -> it.putBoolean(key, value)
            is Long -> it.putLong(key, value)
            is Float -> it.putFloat(key, value)
            else -> throw IllegalArgumentException()
        }
    }
    editor.apply()
}

/**
 * The default's runtime type picks the getter, so it must match the stored type; SharedPreferences
 * throws ClassCastException when they differ.
 */
internal fun <T> Context.load(key: String, defaultValue: T): T {
    return PreferenceManager.getDefaultSharedPreferences(this).run {
        when (defaultValue) {
            is String -> getString(key, defaultValue)
            is Int -> getInt(key, defaultValue)
            is Boolean -> getBoolean(key, defaultValue)
            is Long -> getLong(key, defaultValue)
            is Float -> getFloat(key, defaultValue)
            else -> throw IllegalArgumentException()
        }
    } as T
}

internal fun Context.remove(key: String) {
    PreferenceManager.getDefaultSharedPreferences(this).edit().remove(key).apply()
}

/**
 * True only when the key was never saved or was removed; a stored empty string still counts as
 * present.
 */
fun Context.isEmpty(key: String) = PreferenceManager.getDefaultSharedPreferences(this).contains(key).not()

internal fun Context.toast(src: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, src, duration).show()
}

/**
 * The token is stored as a JSON string under "ttt", which loadAccessToken reads back.
 */
internal fun Context.saveAccessToken(accessToken: AccessToken) {
    PreferenceManager.getDefaultSharedPreferences(this).edit().run {
        putString("ttt", accessToken.toJSONObject().toString())
        apply()
    }
}

/**
 * When nothing is stored, returns an AccessToken built from empty strings and -1 instead of null.
 */
internal fun Context.loadAccessToken(): AccessToken {
    return PreferenceManager.getDefaultSharedPreferences(this)
        .getString("ttt", "")
        .let { tokenString ->
            if (tokenString.isNullOrEmpty()) {
                AccessToken("", "", "", -1)
            } else {
                AccessToken.fromJSONObject(JSONObject(tokenString))
            }
        }
}
