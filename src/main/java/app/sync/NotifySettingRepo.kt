package app.sync

import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.setting.entity.NotifySettingEntity
import com.blankj.utilcode.util.StringUtils

/**
 * The notification switches of the settings screen, kept in ObjectBox. The first load stores the
 * three kinds (daily, color, other), all on; names and descriptions come from the resources on
 * every load.
 */
object NotifySettingRepo {
    private fun box() = BoxStoreHolder.box<NotifySettingEntity>()

    fun loadAll(): List<NotifySettingEntity> {
        val stored = box()?.all ?: mutableListOf()
        val list = stored.ifEmpty {
            listOf("daily", "color", "other").map { NotifySettingEntity().apply { notifyType = it } }
                .also { box()?.put(it) }
        }
        list.forEach {
            when (it.notifyType) {
                "color" -> {
                    it.name = StringUtils.getString(R.string.notify_color_config_title)
                    it.desc = StringUtils.getString(R.string.notify_color_config_desc)
                }
                "daily" -> {
                    it.name = StringUtils.getString(R.string.notify_daily_config_title)
                    it.desc = StringUtils.getString(R.string.notify_daily_config_desc)
                }
                "other" -> {
                    it.name = StringUtils.getString(R.string.notify_other_config_title)
                    it.desc = StringUtils.getString(R.string.notify_other_config_desc)
                }
            }
        }
        return list
    }

    fun update(entity: NotifySettingEntity) {
        box()?.put(entity)
    }
}
