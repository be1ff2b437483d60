package app.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.modules.piggybank.db.PiggyBankRecord
import com.ralrilor.game.pbn.modules.piggybank.db.PiggyBankStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The user's piggy bank: the stones saved while colouring, read from and added to the local store. */
class PiggyBankViewModel : ViewModel() {
    private val record = MutableLiveData<PiggyBankRecord>()

    fun piggyRecord(): LiveData<PiggyBankRecord> = record

    fun loadPiggyBank(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            record.postValue(PiggyBankStore.findOrCreateRecord(userId))
        }
    }

    /**
     * The bought piggy bank is opened: its stones become the user's gems and the bank is emptied.
     * onDone hears the number of gems on the main thread; orderId names the purchase that paid.
     */
    fun verifyPurchase(userId: String, orderId: String, onDone: (Int) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val gems = PiggyBankStore.findOrCreateRecord(userId).getTotalStones()
            GemRewardManager.addOrderGems(userId, gems, orderId)
            PiggyBankStore.resetRecord(userId)
            record.postValue(PiggyBankStore.findOrCreateRecord(userId))
            withContext(Dispatchers.Main) { onDone(gems) }
        }
    }

    /** Adds stones up to the bank's capacity and publishes the stored record. */
    fun addCoins(userId: String, count: Int, capacity: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            record.postValue(PiggyBankStore.upsertRecord(userId, count, capacity))
        }
    }
}
