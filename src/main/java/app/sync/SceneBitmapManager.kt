package app.sync

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import com.blankj.utilcode.util.Utils
import java.lang.ref.WeakReference

/**
 * The bitmaps a journey scene draws: the scene's own images, decoded from their files once and
 * kept in a cache by path, and the stage marks (stages, rings, stars), decoded from the app's
 * drawables on first use. The owner recycles all of them when the scene goes away: the marks in
 * bitmaps, the cached images through cache, and the images the cache dropped through recycledRefs.
 */
class SceneBitmapManager {

    val bitmaps: MutableList<Bitmap> = mutableListOf()

    val recycledRefs: MutableList<WeakReference<Bitmap>> = mutableListOf()

    /** A quarter of the heap, counted in KB. */
    val cache: LruCache<String, Bitmap> =
        object : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 1024 / 4).toInt()) {
            override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount / 1024

            override fun entryRemoved(evicted: Boolean, key: String, oldValue: Bitmap, newValue: Bitmap?) {
                recycledRefs.add(WeakReference(oldValue))
            }
        }

    private val marks = HashMap<Int, Bitmap?>()

    /** The image at path, from the cache or decoded (and cached) now; null when it can't be read. */
    fun getBitmap(path: String): Bitmap? =
        cache.get(path) ?: decodeBitmap(path, BitmapFactory.Options(), true)

    fun decodeBitmap(path: String, options: BitmapFactory.Options, useCache: Boolean): Bitmap? {
        val bitmap = BitmapFactory.decodeFile(path, options) ?: return null
        if (useCache) cache.put(path, bitmap)
        return bitmap
    }

    private fun mark(resId: Int): Bitmap? = marks.getOrPut(resId) {
        BitmapFactory.decodeResource(Utils.getApp().resources, resId)?.also { bitmaps.add(it) }
    }

    fun getStageBitmap(): Bitmap? = mark(R.drawable.journey_stage)

    fun getStageCompletedBitmap(): Bitmap? = mark(R.drawable.journey_stage_completed)

    fun getSpecialStageBitmap(): Bitmap? = mark(R.drawable.journey_stage_special)

    fun getSpecialStageCompletedBitmap(): Bitmap? = mark(R.drawable.journey_stage_special_completed)

    /** The ring that pulses around the stage to play next. */
    fun getStageBgBitmap(): Bitmap? = mark(R.drawable.journey_stage_bg)

    /** The marker drawn over the stage to play next. */
    fun getOverlayBitmap(): Bitmap? = mark(R.drawable.journey_stage_overlay)

    fun getOneStarBitmap(): Bitmap? = mark(R.drawable.journey_star_1)

    fun getTwoStarBitmap(): Bitmap? = mark(R.drawable.journey_star_2)

    fun getThreeStarBitmap(): Bitmap? = mark(R.drawable.journey_star_3)
}
