package app.sync

import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

/** The thumbnail of [coloringEntity] was saved; [isUpload] when it goes to the server too. */
class ThumbSavedEvent(val coloringEntity: ColoringEntity, val isUpload: Boolean)
