/*
 * Collects the options of one Glide image load in mutable fields, then turns them into a
 * RequestBuilder in applyTo. The properties and the many setter aliases write those same few
 * fields. Nothing reaches Glide until applyTo runs, so settings can be made in any order; only
 * transformations keep the order in which they were added. The extension functions at the end pass
 * a configuring lambda to ImageLoader.
 */
package app.sync

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Size
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.signature.ObjectKey

/**
 * What one image load asks Glide for: the model ([url]), a thumbnail, placeholder, error and
 * fallback images, transformations and caching. [applyTo] builds the Glide request.
 */
class ImageRequestBuilder {

    /** What to load: a URL, a file, a resource id, a bitmap... */
    @set:JvmName("assignUrl")
    var url: Any? = null

    /** A smaller model shown while [url] loads. */
    @set:JvmName("assignThumbnail")
    var thumbnail: Any? = null

    /**
     * applyTo uses this only when it holds an Int resource id or a Drawable; any other type is
     * ignored there. The same holds for error and fallback.
     */
    @set:JvmName("assignPlaceholder")
    var placeholder: Any? = null

    @set:JvmName("assignError")
    var error: Any? = null

    var fallback: Any? = null

    /**
     * When false, applyTo skips Glide's memory cache; skipMemoryCache writes the inverse of its
     * argument here.
     */
    var useCache = true

    /**
     * When true, applyTo puts a CircleCrop after the listed transformations without adding it to
     * the list.
     */
    var isCircleCrop = false

    @set:JvmName("assignCrossFade")
    var isCrossFade = false

    /**
     * setCenterCrop and setFitXY append to this list, so calling one twice applies that
     * transformation twice.
     */
    val transformations = mutableListOf<Transformation<Bitmap>>()

    private var diskCacheStrategy: DiskCacheStrategy? = null
    private var overrideSize: Size? = null
    private var signatureKey: Any? = null

    var load: Any?
        get() = url
        set(value) {
            url = value
        }

    @set:JvmName("assignModel")
    var model: Any?
        get() = url
        set(value) {
            url = value
        }

    /**
     * Reads 0 whenever url holds anything but an Int, for example a String URL.
     */
    var mipmapId: Int
        get() = url as? Int ?: 0
        set(value) {
            url = value
        }

    var placeholderRes: Int
        get() = placeholder as? Int ?: 0
        set(value) {
            placeholder = value
        }

    fun url(model: Any?) {
        url = model
    }

    fun setUrl(model: Any?) = url(model)

    fun load(model: Any?) = url(model)

    fun setModel(model: Any?) = url(model)

    fun thumbnail(model: Any?) {
        thumbnail = model
    }

    fun placeholder(placeholder: Any?) {
        this.placeholder = placeholder
    }

    fun setPlaceholder(placeholder: Any?) = placeholder(placeholder)

    fun error(error: Any?) {
        this.error = error
    }

    fun fallback(fallback: Any?) {
        this.fallback = fallback
    }

    fun skipMemoryCache(skip: Boolean) {
        useCache = !skip
    }

    fun setDiskCacheStrategy(strategy: DiskCacheStrategy) {
        diskCacheStrategy = strategy
    }

    fun setOverrideSize(size: Size) {
        overrideSize = size
    }

    fun circleCrop() {
        isCircleCrop = true
    }

    fun crossFade(crossFade: Boolean = true) {
        isCrossFade = crossFade
    }

    fun setCrossFade(crossFade: Boolean) = crossFade(crossFade)

    fun setCenterCrop() {
        transformations.add(CenterCrop())
    }

    /**
     * With false this does nothing, so it cannot remove a CenterCrop added earlier.
     */
    fun setCenterCrop(centerCrop: Boolean) {
        if (centerCrop) setCenterCrop()
    }

    /**
     * Unlike circleCrop, this can also turn the circle off again.
     */
    fun setCircle(circle: Boolean) {
        isCircleCrop = circle
    }

    /**
     * Adds FitCenter, which scales the image to fit inside the target while keeping its aspect
     * ratio.
     */
    fun setFitXY() {
        transformations.add(FitCenter())
    }

    /** A key that makes Glide load again when it changes although [url] stays the same. */
    fun signature(key: Any) {
        signatureKey = key
    }

    /** The Glide request for this configuration. */
    fun applyTo(requestManager: RequestManager): RequestBuilder<Drawable> {
        // Each option returns the builder to use next, so request is reassigned at every step.
        var request = requestManager.load(url)
        // The thumbnail is its own request from the same manager and gets none of the options set
        // below.
        thumbnail?.let { request = request.thumbnail(requestManager.load(it)) }
        when (val p = placeholder) {
            is Int -> request = request.placeholder(p)
            is Drawable -> request = request.placeholder(p)
        }
        when (val e = error) {
            is Int -> request = request.error(e)
            is Drawable -> request = request.error(e)
        }
        when (val f = fallback) {
            is Int -> request = request.fallback(f)
            is Drawable -> request = request.fallback(f)
        }
        request = request.skipMemoryCache(!useCache)
        diskCacheStrategy?.let { request = request.diskCacheStrategy(it) }
        overrideSize?.let { request = request.override(it.width, it.height) }
        signatureKey?.let { request = request.signature(ObjectKey(it)) }
        // Example: with transformations [CenterCrop] and isCircleCrop true, the list becomes
        // [CenterCrop, CircleCrop], so the centre is cropped before it is rounded.
        val all = if (isCircleCrop) transformations + CircleCrop() else transformations
        // Passed in a single call, so Glide chains them in list order; when the list is empty, no
        // transform is set.
        if (all.isNotEmpty()) request = request.transform(*all.toTypedArray())
        if (isCrossFade) request = request.transition(DrawableTransitionOptions.withCrossFade())
        return request
    }
}

/** Loads the image that [config] describes into this view (after its layout pass). */
fun ImageView.loadImg(config: ImageRequestBuilder.() -> Unit) = ImageLoader.load(this, config)

/** Loads the image that [config] describes and hands it to [onResourceReady] instead of the view. */
fun ImageView.loadImgIntoTarget(
    config: ImageRequestBuilder.() -> Unit,
    onLoadFailed: ((errorDrawable: Drawable?) -> Unit)? = null,
    onLoadCleared: (() -> Unit)? = null,
    onResourceReady: (resource: Drawable) -> Unit
) = ImageLoader.loadWithCallback(this, config, onLoadFailed, onLoadCleared, onResourceReady)
