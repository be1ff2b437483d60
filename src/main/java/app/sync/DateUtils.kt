package app.sync

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Date helpers. "Today" and "now" are the server-corrected [Clock] time; days and months are
 * those of the device time zone unless a zone is given.
 */
object DateUtils {

    const val DAY_IN_MILLIS = 24 * 60 * 60 * 1000L

    private fun calendar(millis: Long, zone: TimeZone = TimeZone.getDefault()): Calendar =
        Calendar.getInstance(zone).apply { timeInMillis = millis }

    @JvmStatic
    fun isSameDay(millis1: Long, millis2: Long): Boolean {
        val c1 = calendar(millis1)
        val c2 = calendar(millis2)
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
            c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR)
    }

    @JvmStatic
    fun isSameMonth(millis1: Long, millis2: Long): Boolean {
        val c1 = calendar(millis1)
        val c2 = calendar(millis2)
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
            c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
    }

    @JvmStatic
    fun isToday(millis: Long): Boolean = isSameDay(millis, Clock.now())

    @JvmStatic
    fun isNotExpired(expireMillis: Long): Boolean = expireMillis > Clock.now()

    /** The start of the day that [millis] falls in. */
    @JvmStatic
    fun startOfDay(millis: Long): Long = calendar(millis).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    @JvmStatic
    fun getTodayStartMillis(): Long = startOfDay(Clock.now())

    @JvmStatic
    fun today(): Long = getTodayStartMillis()

    /** The start of the day [days] days before [millis]. */
    @JvmStatic
    fun daysBefore(millis: Long, days: Int): Long = startOfDay(millis - days * DAY_IN_MILLIS)

    /**
     * Calendar days from [then] to [now] as seen in the time zone [zoneId]: 0 on the same day,
     * 1 on the next day; negative when [then] is later.
     */
    @JvmStatic
    fun daysBetween(now: Long, then: Long, zoneId: String): Int {
        val zone = TimeZone.getTimeZone(zoneId)
        return (dayNumber(now, zone) - dayNumber(then, zone)).toInt()
    }

    @JvmStatic
    fun getDayInterval(now: Long, then: Long, zoneId: String): Int = daysBetween(now, then, zoneId)

    private fun dayNumber(millis: Long, zone: TimeZone): Long =
        Math.floorDiv(millis + zone.getOffset(millis), DAY_IN_MILLIS)

    /** Month of the year, 1 to 12. */
    @JvmStatic
    fun getMonth(millis: Long): Int = calendar(millis).get(Calendar.MONTH) + 1

    @JvmStatic
    fun getYear(millis: Long): Int = calendar(millis).get(Calendar.YEAR)

    @JvmStatic
    fun getDayOfMonth(millis: Long): Int = calendar(millis).get(Calendar.DAY_OF_MONTH)

    @JvmStatic
    fun getDay(millis: Long): Int = getDayOfMonth(millis)

    @JvmStatic
    fun dayOfMonth(millis: Long): Int = getDayOfMonth(millis)

    @JvmStatic
    fun getSafeDateFormat(pattern: String): SimpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())

    @JvmStatic
    fun format(millis: Long, pattern: String): String = getSafeDateFormat(pattern).format(millis)

    @JvmStatic
    fun format(millis: Long, zone: TimeZone, pattern: String): String =
        getSafeDateFormat(pattern).apply { timeZone = zone }.format(millis)

    @JvmStatic
    fun formatTime(millis: Long, pattern: String): String = format(millis, pattern)

    @JvmStatic
    fun millis2String(millis: Long, pattern: String): String = format(millis, pattern)

    @JvmStatic
    fun millisToString(millis: Long, pattern: String): String = format(millis, pattern)

    /** Parses [time] with [format]; -1 when it does not parse. */
    @JvmStatic
    fun string2Millis(time: String, format: DateFormat): Long = try {
        format.parse(time)?.time ?: -1L
    } catch (e: ParseException) {
        -1L
    }

    @JvmStatic
    fun formatCurrentTime(): String = format(Clock.now(), "yyyy-MM-dd HH:mm:ss")

    @JvmStatic
    fun formatDate(millis: Long): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(millis)

    /** A duration as minutes, seconds and hundredths: 83456 ms gives "01:23.45". */
    @JvmStatic
    fun formatTime(durationMillis: Long): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(durationMillis)
        val seconds = durationMillis / 1000 % 60
        val hundredths = durationMillis % 1000 / 10
        return String.format(Locale.ENGLISH, "%02d:%02d.%02d", minutes, seconds, hundredths)
    }

    @JvmStatic
    fun formatElapsed(durationMillis: Long): String = formatTime(durationMillis)

    /** [formatTime] with the hundredths drawn at [fractionScale] of the text size. */
    @JvmStatic
    fun formatCountdown(durationMillis: Long, fractionScale: Float): CharSequence {
        val text = formatTime(durationMillis)
        val dot = text.lastIndexOf('.')
        return SpannableString(text).apply {
            setSpan(RelativeSizeSpan(fractionScale), dot, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}

@JvmName("isTodayAt")
fun isToday(millis: Long): Boolean = DateUtils.isToday(millis)

fun Long.isToday(): Boolean = DateUtils.isToday(this)

fun isSameDay(millis1: Long, millis2: Long): Boolean = DateUtils.isSameDay(millis1, millis2)

fun isSameMonth(millis1: Long, millis2: Long): Boolean = DateUtils.isSameMonth(millis1, millis2)

fun formatTime(durationMillis: Long): String = DateUtils.formatTime(durationMillis)

/** A duration in milliseconds as minutes, seconds and hundredths. */
fun Long.formatDataStringMs(): String = DateUtils.formatTime(this)

fun Long.dayOfMonth(): Int = DateUtils.getDayOfMonth(this)

fun Long.formatMonth(pattern: String): String = DateUtils.format(this, pattern)
