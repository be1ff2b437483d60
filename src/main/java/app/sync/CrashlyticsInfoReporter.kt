/*
 * Attaches device details to Crashlytics reports as custom keys. logMemoryInfo records total and
 * available RAM. logStorageInfo records internal and external storage sizes plus the size of the
 * app's root path. reportCustomKeys records language, region, timezone, user and device
 * identifiers. The first two methods swallow any exception, and reportCustomKeys does not.
 */
package app.sync

import android.app.ActivityManager
import android.content.Context
import android.text.format.Formatter
import com.blankj.utilcode.util.Utils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.ralrilor.game.pbn.common.R
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SDCardUtils

object CrashlyticsInfoReporter {

    /**
     * 上传可用内存和总内存
     */
    fun logMemoryInfo() {
        try {
            val crashlytics = FirebaseCrashlytics.getInstance()
            // 可用内存和总内存
            val activityManager = Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // getMemoryInfo fills this object in place, so it must be created before the call and
            // read only after it.
            val info = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(info)
            val memoryTotal = info.totalMem
            val memoryAvailable = info.availMem
            // formatFileSize turns raw byte counts into short, locale-aware strings, so the keys
            // hold readable text rather than numbers.
            val totalMemStr = Formatter.formatFileSize(Utils.getApp(), memoryTotal)
            val availMemStr = Formatter.formatFileSize(Utils.getApp(), memoryAvailable)
            crashlytics.setCustomKey("totalMem", totalMemStr)
            crashlytics.setCustomKey("availMem", availMemStr)
        } catch (e: Exception) {
            // 仅针对自定义信息处理
        }
    }

    /**
     * 上传内存和外部存储data目录总大小和可用空间
     */
    fun logStorageInfo() {
        // One try covers every step, so an exception anywhere skips all of the setCustomKey calls
        // that follow it.
        try {
            val crashlytics = FirebaseCrashlytics.getInstance()

            val memoryTotal = SDCardUtils.getInternalTotalSize()
            val memoryAvai = SDCardUtils.getInternalAvailableSize()
            val sdcardTotal = SDCardUtils.getExternalTotalSize()
            val sdcardAvai = SDCardUtils.getExternalAvailableSize()
            val memoryTotalStr = Formatter.formatFileSize(Utils.getApp(), memoryTotal)
            val memoryAvaiStr = Formatter.formatFileSize(Utils.getApp(), memoryAvai)
            val sdcardTotalStr = Formatter.formatFileSize(Utils.getApp(), sdcardTotal)
            val sdcardAvaiStr = Formatter.formatFileSize(Utils.getApp(), sdcardAvai)

            // The size of the directory from PathHelper.rootPath is passed to setCustomKey as
            // returned, without the formatFileSize step the other sizes get.
            val resSize = FileUtils.getSize(PathHelper.rootPath())

            crashlytics.setCustomKey("internalTotalSize", memoryTotalStr)
            crashlytics.setCustomKey("internalAvailableSize", memoryAvaiStr)
            crashlytics.setCustomKey("externalTotalSize", sdcardTotalStr)
            crashlytics.setCustomKey("externalAvailableSize", sdcardAvaiStr)
            crashlytics.setCustomKey("colorResSize", resSize)

        } catch (e: Exception) {
            // 仅针对自定义信息处理
        }
    }

    /**
     * Unlike the two methods above, this one has no try, so a failure in any lookup propagates to
     * the caller.
     */
    fun reportCustomKeys() {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKeys {
            key("lan", ResourceStringProvider.getString(R.string.app_lan))
            key("regionCode", AppUtils2.getCountryCode())
            key("timezone", AppUtils.timeZoneId)
            key("userid", UserSession.uid)
            key("openId", UserSession.userInfo.openID)
            // 只上报是否存在令牌，不上报令牌本身
            key("accessToken", if (UserSession.userInfo.accessToken.isNullOrEmpty()) "" else "***")
            key("deviceId", AppUtils2.getDeviceId())
        }
    }
}
