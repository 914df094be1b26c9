/*
 * Resolves a stored image reference to a download URL through the injected ImageUploader, then
 * loads it with the injected Glide RequestManager, cross-fading in and calling a completion
 * callback on success or failure. While a URL lookup is in flight, setImageUrl keeps a closure of
 * itself in pendingRequest. Detaching from the window cancels the lookup and moves that closure to
 * interruptedRequest, which the next attach replays once. clearImage drops both closures, the
 * subscription and Glide's request for this view. setImageBitmap loads straight away, with no
 * lookup and no replay bookkeeping.
 */
package kr.fenmenix.app.t3.ui.component

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.appsync.ImageUploader
import com.orhanobut.logger.Logger
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import org.koin.core.KoinComponent
import org.koin.core.get

class S3ImageView : AppCompatImageView, KoinComponent {
    /**
     * Both dependencies are fetched from Koin when the view is constructed, so they must be
     * registered before any such view is inflated.
     */
    private val repository: ImageUploader = get()
    private val imageLoader: RequestManager = get()
    /**
     * Holds the download-URL subscription. It is cleared before each new lookup, on detach and in
     * clearImage, so the result of an older lookup is never applied.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set to a closure that repeats the call while a lookup runs, and reset to null once the
     * lookup emits.
     */
    private var pendingRequest: (() -> Unit)? = null
    /**
     * A copy of pendingRequest taken at detach, meaning a lookup that was cut off before it
     * emitted.
     */
    private var interruptedRequest: (() -> Unit)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Wraps the URL with a fixed Referer header, so every http or s3 load sends it.
     */
    private fun buildGlideUrl(url: String): GlideUrl {
        return GlideUrl(
            url, LazyHeaders.Builder().addHeader(
                header_referer,
                "https://media.example"
            ).build()
        )
    }

    /**
     * A null url becomes a Single of "", which the subscriber treats as having no image and
     * answers by showing the placeholder.
     */
    private fun requestDownloadUrl(url: String?): Single<String> {
        return url?.let {
            repository.getDownloadUrlBackground(url)

        } ?: Single.just("")
    }

    fun clearImage() {
        disposables.clear()
        pendingRequest = null
        interruptedRequest = null
        imageLoader.clear(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The field is read and cleared before the closure runs, so each interrupted request is
        // replayed at most once per attach.
        val request = interruptedRequest
        interruptedRequest = null
        request?.invoke()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // If the lookup already emitted, pendingRequest is null and nothing is replayed later.
        interruptedRequest = pendingRequest
        disposables.clear()
    }

    /**
     * A call that passes only a bitmap resolves to the platform setImageBitmap, not this one,
     * because Kotlin prefers the overload that needs no default arguments.
     */
    fun setImageBitmap(
        bitmap: Bitmap?,
        placeholder: Int = 0,
        glideOptions: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> = { it },
        complete: () -> Unit = { }
    ) {
            imageLoader.load(bitmap)
                .transition(
                    DrawableTransitionOptions.with(
                        DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
                    )
                )
                .placeholder(placeholder)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        complete()
                        // Returning false lets Glide go on to show its own failure handling on the
                        // view after complete runs.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        complete()
                        // Returning false lets Glide set the drawable on the view itself.
                        return false
                    }
                })
                .let(glideOptions)
                .into(this)
    }

    fun setImageUrl(
        url: String?,
        placeholder: Int = 0,
        glideOptions: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> = { it },
        complete: () -> Unit = { }
    ) {
        // Cancels the previous lookup first, so only the newest URL's result reaches the view.
        disposables.clear()
        interruptedRequest = null
        // The closure captures every argument, so a replay after reattach repeats this exact call.
        pendingRequest = { setImageUrl(url, placeholder, glideOptions, complete) }
        requestDownloadUrl(url)
            .subscribe({ src ->
                pendingRequest = null
                if (src.isEmpty()) {
                    setImageResource(placeholder)
                } else {
                    // Glide model depends on the source kind; anything else is loaded as the raw string
                    val model: Any = when {
                        src.startsWith("file://") -> Uri.parse(src)

                        src.startsWith("http") || src.startsWith("s3") -> buildGlideUrl(src)

                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> Uri.parse(src)

                        else -> src
                    }

                    imageLoader.load(model)
                        .transition(DrawableTransitionOptions.with(DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
                        .placeholder(placeholder)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                complete()
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                complete()
                                return false
                            }
                        })
                        .let(glideOptions)
                        .into(this)
                }
            }, Logger::d)
            .addTo(disposables)
    }

    companion object {
        const val header_referer = "Referer"

    }
}
