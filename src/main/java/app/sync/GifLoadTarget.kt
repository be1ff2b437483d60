/*
 * Glide target for animated images. When loading finishes, a GIF drawable is set to play a single
 * loop and is passed to the optional callback. Every lifecycle event is written to the log.
 */
package app.sync

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

internal class GifLoadTarget(private val onReady: ((GifDrawable) -> Unit)?) :
    CustomTarget<Drawable>() {

    override fun onLoadCleared(placeholder: Drawable?) {
        Logger.d("onLoadCleared")
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        Logger.d("onLoadFailed")
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        Logger.d("onLoadStarted")
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // The callback is not called for other drawable types, so it fires only for GIFs. The log
        // line still runs in every case.
        if (resource is GifDrawable) {
            resource.setLoopCount(1)
            onReady?.invoke(resource)
        }
        Logger.d("onResourceReady")
    }
}
