package app.sync

import com.blankj.utilcode.util.SizeUtils

/** Dimensions in dp turned into pixels of the current screen. */
object DensityUtils2 {

    @JvmStatic
    fun dp(dp: Float): Float = SizeUtils.dp2px(dp).toFloat()

    @JvmStatic
    fun dp2px(dp: Float): Float = SizeUtils.dp2px(dp).toFloat()

    @JvmStatic
    fun dp2px(dp: Int): Int = SizeUtils.dp2px(dp.toFloat())

    @JvmStatic
    fun toPx(dp: Float): Int = SizeUtils.dp2px(dp)
}
