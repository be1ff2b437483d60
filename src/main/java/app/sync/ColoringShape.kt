package app.sync

import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

/** As wide as tall (getAspectRatio is width / height). */
fun ColoringEntity.isSquare(): Boolean = getAspectRatio() == 1F
