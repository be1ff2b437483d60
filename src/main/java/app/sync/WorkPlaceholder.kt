package app.sync

import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

/** What a picture's card shows while the picture loads: the gallery's placeholder colour. */
fun ColoringEntity.workPlaceholder(): Int = R.mipmap.color_3739BE_51C7F4
