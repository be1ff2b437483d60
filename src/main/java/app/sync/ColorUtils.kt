/*
 * Two color helpers: a per-channel linear blend of two ARGB ints, and a conversion of a hex string
 * to a fully transparent color with the same RGB.
 */
package app.sync

import android.graphics.Color

object ColorUtils {
    /**
     * 获取两个颜色的中间色
     */
    fun interpolateColor(fraction: Float, startColor: Int, endColor: Int): Int {
        // 获取起始颜色和结束颜色的 RGB 值
        val startRed = Color.red(startColor)
        val startGreen = Color.green(startColor)
        val startBlue = Color.blue(startColor)
        val startAlpha = Color.alpha(startColor)
        val endRed = Color.red(endColor)
        val endGreen = Color.green(endColor)
        val endBlue = Color.blue(endColor)
        val endAlpha = Color.alpha(endColor)
        // 计算新颜色的 RGB 值
        val finalAlpha = (startAlpha + fraction * (endAlpha - startAlpha)).toInt()
        val finalRed = (startRed + fraction * (endRed - startRed)).toInt()
        val finalGreen = (startGreen + fraction * (endGreen - startGreen)).toInt()
        val finalBlue = (startBlue + fraction * (endBlue - startBlue)).toInt()
        // 创建新颜色并返回
        return Color.argb(finalAlpha, finalRed, finalGreen, finalBlue)
    }

    fun toTransparentHex(color: String, defaultColor: String): String {
        return when {
            color.startsWith("#") -> {
                when {
                    // A #RRGGBB string gets alpha 00 prepended, and a #AARRGGBB string has its
                    // alpha replaced by 00, e.g. #FF112233 becomes #00112233.
                    color.length == 7 -> {
                        "#00" + color.substring(1)
                    }

                    color.length == 9 -> {
                        "#00" + color.substring(3)
                    }

                    else -> {
                        // Any other length, or a string without a leading #, yields defaultColor
                        // unchanged.
                        defaultColor
                    }
                }
            }

            else -> defaultColor
        }
    }
}
