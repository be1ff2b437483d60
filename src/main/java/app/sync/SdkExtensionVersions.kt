package app.sync

import android.annotation.SuppressLint
import android.os.Build
import android.os.ext.SdkExtensions

class SdkExtensionVersions {

    companion object {
        /**
         * Returns the version of SDK extension 1000000 on this device, or 0 when it is unavailable.
         */
        @SuppressLint("WrongConstant")
        @JvmStatic
        fun getExtensionVersion(): Int {
            // SdkExtensions only exists from Android R onward, so older devices report 0.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) { // require R+
                return 0
            }
            // Any exception from the lookup also yields 0.
            try {
                return SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES)
            } catch (e: Exception) {
            }
            return 0
        }
    }
}
