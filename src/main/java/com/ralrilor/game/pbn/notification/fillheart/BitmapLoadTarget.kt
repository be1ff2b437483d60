/*
 * A Glide target that converts the loaded drawable to a bitmap with toBitmap and hands it to the
 * callback. Failure and clearing both pass null.
 */
package com.ralrilor.game.pbn.notification.fillheart

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.core.graphics.drawable.toBitmap

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class BitmapLoadTarget(
    private val onBitmapLoaded: (Bitmap?) -> Unit
) : CustomTarget<Drawable>() {
    /**
     * Glide calls this when the load is released, so the callback can get null even after a bitmap
     * was delivered.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        onBitmapLoaded.invoke(null)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        onBitmapLoaded.invoke(null)
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        onBitmapLoaded.invoke(resource.toBitmap())
    }
}
