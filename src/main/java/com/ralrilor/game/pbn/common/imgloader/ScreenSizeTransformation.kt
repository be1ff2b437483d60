/*
 * A Glide transformation that center-crops every picture to the screen size given at construction.
 * The cache key, equals and hashCode all carry both dimensions, so results for different screen
 * sizes never share a cache entry.
 */
package com.ralrilor.game.pbn.common.imgloader

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Crops a picture to the screen's proportions and size, for a wallpaper that fills the screen. */
class ScreenSizeTransformation(private val screenWidth: Int, private val screenHeight: Int) : BitmapTransformation() {
    /**
     * outWidth and outHeight are ignored; the result is always screenWidth by screenHeight.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.centerCrop(pool, toTransform, screenWidth, screenHeight)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("ScreenSizeTransformation$screenWidth x $screenHeight".toByteArray())
    }

    override fun equals(other: Any?): Boolean =
        other is ScreenSizeTransformation && other.screenWidth == screenWidth && other.screenHeight == screenHeight

    /**
     * Example: 1080 by 1920 hashes to 31 * 1080 + 1920 = 35400.
     */
    override fun hashCode(): Int = 31 * screenWidth + screenHeight
}
