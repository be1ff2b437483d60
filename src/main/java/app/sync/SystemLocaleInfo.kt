/*
 * Reports the device's current default language code and time zone id, read fresh on each access.
 */
package app.sync

import java.util.Locale
import java.util.TimeZone

class SystemLocaleInfo : LocaleInfo {

    override val language get() = Locale.getDefault().language

    override val timeZoneId get() = TimeZone.getDefault().id
}
