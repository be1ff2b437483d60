/*
 * Declares a wrapper whose constructor takes a ColoringEntity but keeps no property.
 */
package app.sync

import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

class ColoringEntityWrapper(coloringEntity: ColoringEntity)
