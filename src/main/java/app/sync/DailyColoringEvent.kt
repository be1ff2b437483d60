package app.sync

import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

/** The daily picture [entity] changed. */
class DailyColoringEvent(val entity: ColoringEntity)
