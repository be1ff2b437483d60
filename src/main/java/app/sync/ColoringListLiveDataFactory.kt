/*
 * Creates a new MutableLiveData for a ColoringEntity list on each call; it starts with no value.
 */
package app.sync

import androidx.lifecycle.MutableLiveData
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

object ColoringListLiveDataFactory : () -> MutableLiveData<List<ColoringEntity>> {
    override fun invoke(): MutableLiveData<List<ColoringEntity>> {
        return MutableLiveData()
    }
}
