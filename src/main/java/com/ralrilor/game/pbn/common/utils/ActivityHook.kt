package com.ralrilor.game.pbn.common.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build

/**
 * Android 8.0 throws "Only fullscreen opaque activities can request orientation" when a
 * translucent activity has a fixed orientation. For such an activity on 8.0 this clears the
 * requested orientation before the window is set up; elsewhere it does nothing.
 */
object ActivityHook {

    fun hookOrientation(activity: Activity) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O || !isTranslucentOrFloating(activity)) return
        try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            (field.get(activity) as? ActivityInfo)?.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isTranslucentOrFloating(activity: Activity): Boolean {
        val attrs = intArrayOf(android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating)
        val array: TypedArray = activity.obtainStyledAttributes(attrs)
        return try {
            array.getBoolean(0, false) || array.getBoolean(1, false)
        } finally {
            array.recycle()
        }
    }
}
