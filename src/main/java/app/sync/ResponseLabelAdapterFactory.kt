/*
 * Moshi asks this factory for an adapter per type; it returns a ResponseLabelJsonAdapter when the
 * raw type is ResponseLabel, else null so other factories are tried.
 */
package app.sync

import com.ralrilor.game.pbn.modules.home.http.ResponseLabel
import com.ralrilor.game.pbn.modules.home.http.ResponseLabelJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class ResponseLabelAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        return if (Types.getRawType(type) != ResponseLabel::class.java)
            null
        else // ResponseLabel Type
            ResponseLabelJsonAdapter(moshi)
    }
}
