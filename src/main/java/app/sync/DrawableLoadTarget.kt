/*
 * Glide target that passes a loaded drawable to the optional callback. It ignores failures and
 * clears, and it keeps no reference to the resource.
 */
package app.sync

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

internal class DrawableLoadTarget(private val onReady: ((Drawable) -> Unit)?) :
    CustomTarget<Drawable>() {

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        onReady?.invoke(resource)
    }

}
