package app.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.modules.events.db.EventDao
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The event a picture belongs to: when the picture is finished, the drawing is recorded under the
 * event, the events page hears of it (EventDrawingEvent) and eventCompleted turns true. Pictures
 * outside any event record nothing.
 */
class EventViewModel : ViewModel() {
    private val completed = MutableLiveData<Boolean>()
    private var eventId = ""

    fun eventCompleted(): LiveData<Boolean> = completed

    fun loadEvent(eventId: String, coloringId: String, userId: String) {
        this.eventId = eventId
        completed.value = false
    }

    fun onColoringFinished(entity: ColoringEntity, userId: String) {
        if (eventId.isEmpty()) {
            return
        }
        val id = eventId
        viewModelScope.launch(Dispatchers.IO) {
            EventDao.addDrawingRecordIfAbsent(id, entity.coloringId, userId)
            EventBus.getDefault().post(EventDrawingEvent(id, entity.coloringId))
            completed.postValue(true)
        }
    }
}
