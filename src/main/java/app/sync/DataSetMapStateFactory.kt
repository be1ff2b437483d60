/*
 * Each call creates new observable state that starts from an empty, non-null map of data sets
 * keyed by Int, even though the type allows null.
 */
package app.sync

import com.ralrilor.game.pbn.http.DataSet
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

internal object DataSetMapStateFactory : () -> MutableValue<MutableMap<Int, DataSet<ColoringEntity>>?> {
    override fun invoke(): MutableValue<MutableMap<Int, DataSet<ColoringEntity>>?> =
        StateFlows.create(mutableMapOf())
}
