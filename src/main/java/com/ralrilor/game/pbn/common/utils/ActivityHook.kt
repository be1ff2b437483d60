package com.ralrilor.game.pbn.common.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build

/**
 * Android 8.0 refuses a fixed orientation on a translucent activity ("Only fullscreen opaque
 * activities can request orientation"). Called before super.onCreate, this clears the requested
 * orientation of such an activity on that release.
 */
object ActivityHook {
    @JvmStatic
    fun hookOrientation(activity: Activity) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) return
        val attrs = activity.obtainStyledAttributes(intArrayOf(android.R.attr.windowIsTranslucent))
        val translucent = attrs.getBoolean(0, false)
        attrs.recycle()
        if (translucent) {
            try {
                val field = Activity::class.java.getDeclaredField("mActivityInfo")
                field.isAccessible = true
                (field.get(activity) as ActivityInfo).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
