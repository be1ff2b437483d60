/*
 * Turns dimension resources and dp values into pixels through the application context's resources,
 * and reports the screen width and height through ScreenUtils. Nearly every alias leads to one of
 * getDimension, dpToPx or the two screen getters, so a change to one of those reaches all of its
 * aliases. Resources and display metrics are fetched on each call, never stored.
 */
package app.sync

import android.util.TypedValue
import androidx.annotation.DimenRes
import com.blankj.utilcode.util.ScreenUtils
import com.ralrilor.game.pbn.base.MyApplication

/** Dimensions in pixels: dimension resources, dp values and the screen size. */
object DimenResolver {

    /**
     * A getter, so each access asks MyApplication for the current context's resources.
     */
    private val resources
        get() = MyApplication.getAppContext().resources

    /**
     * Returns the object itself, so instance.dpToPx and dpToPx run the same code.
     */
    @JvmStatic
    val instance: DimenResolver
        get() = this

    /** The dimension resource [id] in pixels. */
    @JvmStatic
    fun getDimension(@DimenRes id: Int): Float = resources.getDimension(id)

    @JvmStatic
    fun getDimen(@DimenRes id: Int): Float = getDimension(id)

    @JvmStatic
    fun dimen(@DimenRes id: Int): Float = getDimension(id)

    @JvmStatic
    fun dimenPx(@DimenRes id: Int): Float = getDimension(id)

    @JvmStatic
    fun dimenFloat(@DimenRes id: Int): Float = getDimension(id)

    @JvmStatic
    fun resolve(@DimenRes id: Int): Float = getDimension(id)

    @JvmStatic
    fun toDimension(@DimenRes id: Int): Float = getDimension(id)

    /** [dp] density-independent pixels in pixels. */
    @JvmStatic
    fun dpToPx(dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()

    @JvmStatic
    fun dp(dp: Float): Int = dpToPx(dp)

    /** [dp] in pixels, unrounded. */
    @JvmStatic
    fun dp2px(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

    @JvmStatic
    fun dip2px(dp: Float): Int = dpToPx(dp)

    /**
     * The whole dp is widened to float and the pixel result truncated, not rounded: at density
     * 1.5, 3 dp gives 4.5 and then 4.
     */
    @JvmStatic
    fun dp2px(dp: Int): Int = dpToPx(dp.toFloat())

    @JvmStatic
    fun toPx(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun getScreenWidth(): Int = ScreenUtils.getScreenWidth()

    @JvmStatic
    fun getScreenHeight(): Int = ScreenUtils.getScreenHeight()

    @JvmStatic
    fun getWidth(): Int = getScreenWidth()

    @JvmStatic
    fun getHeight(): Int = getScreenHeight()

    @JvmStatic
    fun screenWidth(): Int = getScreenWidth()

    @JvmStatic
    fun screenHeight(): Int = getScreenHeight()

    @JvmStatic
    fun width(): Int = getScreenWidth()

    @JvmStatic
    fun height(): Int = getScreenHeight()
}

/** This many dp in pixels. */
val Float.dp: Float
    get() = DimenResolver.dp2px(this)

/**
 * Unlike Float.dp, which keeps the fraction, these top-level helpers truncate to whole pixels.
 */
fun dp(dp: Float): Int = DimenResolver.dpToPx(dp)

fun dp(dp: Int): Int = DimenResolver.dpToPx(dp.toFloat())

fun dp2px(dp: Float): Int = DimenResolver.dpToPx(dp)

fun dpToPx(dp: Float): Int = DimenResolver.dpToPx(dp)

fun dimen(@DimenRes id: Int): Float = DimenResolver.getDimension(id)

fun Int.requireDimen(): Float = DimenResolver.getDimension(this)
