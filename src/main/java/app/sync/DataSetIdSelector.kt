/*
 * Maps each data set to its dataSetCode, for use as a key-selector function.
 */
package app.sync

import com.ralrilor.game.pbn.http.DataSet
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

internal object DataSetIdSelector : (DataSet<ColoringEntity>) -> CharSequence {
    override fun invoke(it: DataSet<ColoringEntity>): CharSequence = it.dataSetCode
}
