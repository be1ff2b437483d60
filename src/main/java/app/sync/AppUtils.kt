package app.sync

import android.app.Application
import android.os.Build
import com.blankj.utilcode.util.ProcessUtils
import com.ralrilor.game.pbn.base.MyApplication
import java.util.TimeZone

/**
 * App and process helpers, and the region name the server reports with its answers
 * ("regionCode"), kept for the rest of the run.
 */
object AppUtils {

    @Volatile
    private var currentName = ""

    @JvmStatic
    val instance: AppUtils
        get() = this

    val timeZoneId: String
        @JvmName("timeZoneIdValue") get() = TimeZone.getDefault().id

    fun getTimeZoneId(): String = timeZoneId

    fun getCurrentName(): String = currentName

    fun setCurrentName(name: String) {
        currentName = name
    }

    fun getCurrentProcessName(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName() else ProcessUtils.getCurrentProcessName()

    fun isMainProcess(processName: String): Boolean = processName == MyApplication.getAppContext().packageName

    fun isBelowOreo(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.O
}
