/*
 * Gives Moshi a null-safe JSON adapter for ColoringEntity and returns null for any other type, so
 * Moshi moves on to its next factory.
 */
package app.sync

import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class ColoringEntityAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (Types.getRawType(type) != ColoringEntity::class.java) {
            return null
        }
        // nullSafe makes a JSON null decode to a null entity without reaching
        // ColoringEntityJsonAdapter.
        return ColoringEntityJsonAdapter().nullSafe()
    }

}
