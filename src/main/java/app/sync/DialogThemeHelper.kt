package app.sync

import android.content.Context

import androidx.annotation.CheckResult
import androidx.annotation.StyleRes

/**
 * 类注释：得到与 dialog 搭配的浅/深色主题的工具类.
 */
object DialogThemeHelper {

    /**
     * 获取与指定 DialogBehavior 搭配的 Dialog 主题.
     *
     * @param context  context.
     * @param behavior 所指定的 DialogBehavior.
     * @return 最终将得到的 Dialog 主题.
     */
    @StyleRes
    @CheckResult
    fun getDialogStyle(context: Context, behavior: DialogBehavior): Int {
        // The flag passed is true when the primary text colour is light, that is, the negation of
        // isDarkTheme.
        return behavior.getThemeRes(!isDarkTheme(context))
    }

    /**
     * 判断主要文字颜色是否为深色.
     *
     * @param context context.
     * @return 是，则主要文字颜色为深色.
     */
    @CheckResult
    fun isDarkTheme(context: Context): Boolean {
        // The decision rests on the theme's primary text colour, not on any night-mode setting.
        val textColorPrimary = ColorResolver.resolveColor(
            context,
            attr = android.R.attr.textColorPrimary
        )
        return ColorResolver.isColorDark(textColorPrimary)
    }
}
