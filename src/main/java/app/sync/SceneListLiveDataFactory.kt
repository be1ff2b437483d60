/*
 * Creates a new, empty MutableLiveData for scene lists each time it is invoked, which lets the
 * shared instance act as a lazy initializer.
 */
package app.sync

import androidx.lifecycle.MutableLiveData
import com.ralrilor.game.pbn.modules.journey.bean.SceneInfo

class SceneListLiveDataFactory : Function0<MutableLiveData<List<SceneInfo>>> {


    override fun invoke(): MutableLiveData<List<SceneInfo>> {
        return MutableLiveData<List<SceneInfo>>()
    }

    companion object {
        val instance = SceneListLiveDataFactory()
    }
}
