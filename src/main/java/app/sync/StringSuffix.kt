package app.sync

/** Whether this string ends with suffix, ignoring case. */
fun String.endWithIgnoreCase(suffix: String): Boolean = endsWith(suffix, ignoreCase = true)
