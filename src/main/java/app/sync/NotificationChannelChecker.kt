package app.sync

/**
 * Whether the user left a kind of notification ("daily", "color", "other") switched on in the
 * notification settings; kinds without a stored switch count as on.
 */
object NotificationChannelChecker {
    fun isChannelEnabled(type: String): Boolean =
        NotifySettingRepo.loadAll().firstOrNull { it.notifyType == type }?.isOpen ?: true
}
