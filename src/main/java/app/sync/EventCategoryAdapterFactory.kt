package app.sync

import com.ralrilor.game.pbn.modules.events.http.DailyChallengeCategory
import com.ralrilor.game.pbn.modules.events.http.LimitChallengeCategory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * The events page's daily activities (Category) are daily challenges, its limited-time
 * activities (CategoryItem) limited challenges: each is read by that bean's adapter.
 */
class EventCategoryAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        return when (Types.getRawType(type)) {
            Category::class.java -> moshi.adapter(DailyChallengeCategory::class.java)
            CategoryItem::class.java -> moshi.adapter(LimitChallengeCategory::class.java)
            else -> null
        }
    }
}
