/*
 * Wraps Glide image loading for ImageView targets. The public entry points post work to the view's
 * message queue. The private loaders then check the view's context with canLoadInto, build a fresh
 * ImageRequestBuilder from the caller's lambda and the view's measured size, and hand it to Glide.
 * The plain path lets Glide set the image on the view. The callback path uses a CustomTarget, so
 * the caller receives the Drawable and animated GIFs are restarted by hand. pause and resume
 * forward to Glide's request manager under the same context check, and the trailing functions are
 * aliases.
 */
package app.sync

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Size
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

object ImageLoader {
    var config = ImageRequestBuilder()

    /**
     * Overwrites model, placeholder and disk cache strategy on the shared config in place, so each
     * call replaces what the previous call set.
     */
    fun configure(url: Any?, placeholder: Any?, cache: DiskCacheStrategy) {
        config.apply {
            setModel(url)
            setPlaceholder(placeholder)
            setDiskCacheStrategy(cache)
        }
    }

    /**
     * Returns false only for an Activity that is finishing or destroyed, because Glide.with
     * rejects a destroyed Activity; application and other non-Activity contexts always pass.
     */
    fun canLoadInto(context: Context): Boolean {
        return when {
            context is Activity -> !context.isDestroyed && !context.isFinishing
            else -> true
        }
    }

    internal fun load(view: ImageView, imgConfig: ImageRequestBuilder.() -> Unit) {
        // Posting defers the request until the view's queue runs, by which time the view has
        // usually been measured, so its width and height can serve as the override size.
        view.post {
            loadIntoView(view, imgConfig)
        }
    }

    private fun loadIntoView(view: ImageView, imgConfig: ImageRequestBuilder.() -> Unit) {
        val context = view.context
        // context 已经销毁则直接返回。避免报错
        if (!canLoadInto(context)) {
            return
        }

        ImageRequestBuilder().also {
            // 如果 view 的宽高已经获取到了，说明 view 已经测量过了，更新 override
            if (view.width > 0 && view.height > 0) {
                it.setOverrideSize(Size(view.width, view.height))
            }
            it.imgConfig()
        }.applyTo(Glide.with(view)).into(view)
    }

    /**
     * @param view ImageView 控件
     * @param onResourceReady 图片加载成功回调
     */
    fun loadWithCallback(view: ImageView, imgConfig: ImageRequestBuilder.() -> Unit, onLoadFailed: ((errorDrawable: Drawable?) -> Unit)? = null, onLoadCleared: (() -> Unit)? = null, onResourceReady: (resource: Drawable) -> Unit) {
        view.post {
            loadWithCallbacks(view, imgConfig, onResourceReady, onLoadFailed, onLoadCleared)
        }
    }

    private fun loadWithCallbacks(view: ImageView, imgConfig: ImageRequestBuilder.() -> Unit, onResourceReady: (resource: Drawable) -> Unit, onLoadFailed: ((errorDrawable: Drawable?) -> Unit)? = null, onLoadCleared: (() -> Unit)? = null) {
        val context = view.context
        // context 已经销毁则直接返回。避免报错
        if (!canLoadInto(context)) {
            return
        }

        val builder = ImageRequestBuilder().also {
            imgConfig(it)
            // 如果 view 的宽高已经获取到了，说明 view 已经测量过了，更新 override
            if (view.width > 0 && view.height > 0) {
                it.setOverrideSize(Size(view.width, view.height))
            }
        }
        // 停止 view 中正在播放的 GIF
        val drawable = view.drawable
        // A CustomTarget never touches the view, so the old GIF would keep animating while the new
        // request loads unless it is stopped here.
        if (drawable is GifDrawable) {
            drawable.stop()
        }
        builder.applyTo(Glide.with(view))
            .into(object : CustomTarget<Drawable>() {
                // The caller gets the Drawable before the GIF check; since this target is not a
                // view target, Glide does not start the animation itself, so it is set to loop
                // forever and started here.
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    onResourceReady.invoke(resource)
                    if (resource is GifDrawable) {
                        resource.setLoopCount(GifDrawable.LOOP_FOREVER)
                        resource.start()
                    }
                    Logger.log("onResourceReady")
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    onLoadFailed?.invoke(errorDrawable)
                    Logger.log("onLoadFailed")
                }

                // Glide calls this when it releases the resource, so the caller should stop using
                // the drawable it was given.
                override fun onLoadCleared(placeholder: Drawable?) {
                    onLoadCleared?.invoke()
                    Logger.log("onLoadCleared")
                }

                override fun onLoadStarted(placeholder: Drawable?) {
                    onLoadCleared?.invoke()
                    Logger.log("onLoadStarted")
                }
            })
    }

    /**
     * Both pause and resume do nothing for a finishing or destroyed Activity; otherwise they pause
     * or resume every request in the Glide request manager tied to that context.
     */
    fun pause(context: Context) {
        if (!canLoadInto(context)) return
        Glide.with(context).pauseRequests()
    }

    fun resume(context: Context) {
        if (!canLoadInto(context)) return
        Glide.with(context).resumeRequests()
    }

    /**
     * The JVM getter is renamed to instanceRef because its default name, getInstance, would clash
     * with the explicit getInstance function below.
     */
    @get:JvmName("instanceRef")
    val instance: ImageLoader
        get() = this

    fun getInstance(): ImageLoader = this

    /**
     * These are thin aliases; loadImgIntoTarget and loadInto are identical and pass no failure or
     * clear callback.
     */
    fun loadImg(view: ImageView, imgConfig: ImageRequestBuilder.() -> Unit) = load(view, imgConfig)

    fun loadImgIntoTarget(view: ImageView, imgConfig: ImageRequestBuilder.() -> Unit, onResourceReady: (resource: Drawable) -> Unit) =
        loadWithCallback(view, imgConfig, onResourceReady = onResourceReady)

    fun loadInto(view: ImageView, imgConfig: ImageRequestBuilder.() -> Unit, onResourceReady: (resource: Drawable) -> Unit) =
        loadWithCallback(view, imgConfig, onResourceReady = onResourceReady)

    fun pauseRequests(context: Context) = pause(context)

    fun resumeRequests(context: Context) = resume(context)
}
