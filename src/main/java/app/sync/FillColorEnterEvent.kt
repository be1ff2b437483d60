package app.sync

import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

/** The colouring screen opens [entity] after a paid unlock. */
class FillColorEnterEvent(val entity: ColoringEntity)
