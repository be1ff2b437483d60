package app.sync

import android.os.Looper
import androidx.lifecycle.Observer
import com.ralrilor.game.pbn.modules.gem.db.StoneAction
import com.ralrilor.game.pbn.modules.piggybank.db.PiggyBankRecord
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The piggy bank: each colouring adds stones to the user's stored record until it is full. */
@RunWith(RobolectricTestRunner::class)
class PiggyBankViewModelTest {

    /** Runs one call of the view model and returns the stone count of the record it publishes. */
    private fun PiggyBankViewModel.stonesAfter(call: PiggyBankViewModel.() -> Unit): Int {
        var published: Int? = null
        val observer = Observer<PiggyBankRecord> { published = it.stoneCount }
        shadowOf(Looper.getMainLooper()).idle()
        piggyRecord().observeForever(observer)
        published = null
        call()
        val deadline = System.currentTimeMillis() + 5_000
        while (published == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        piggyRecord().removeObserver(observer)
        return published!!
    }

    @Test
    fun stonesAddUpToTheCapacityAndAreReadBackFromTheStore() {
        val viewModel = PiggyBankViewModel()
        assertEquals(10, viewModel.stonesAfter { addCoins("u-piggy", 10, 20) })
        assertEquals(20, viewModel.stonesAfter { addCoins("u-piggy", 10, 20) })
        assertEquals(20, viewModel.stonesAfter { addCoins("u-piggy", 10, 20) })
        assertEquals(20, PiggyBankViewModel().stonesAfter { loadPiggyBank("u-piggy") })
    }

    @Test
    fun buyingTheBankTurnsItsStonesIntoGemsAndEmptiesIt() {
        val viewModel = PiggyBankViewModel()
        val user = UserSession.uid
        viewModel.stonesAfter { addCoins(user, 30, 100) }
        val coinsBefore = UserSession.userInfo.coin
        var gems: Int? = null
        assertEquals(0, viewModel.stonesAfter { verifyPurchase(user, "order-1") { gems = it } })
        val deadline = System.currentTimeMillis() + 5_000
        while (gems == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(30, gems)
        assertEquals(coinsBefore + 30, UserSession.userInfo.coin)
        // the gems stand in the gem ledger under the order, so a recount from the ledger keeps them
        assertEquals(false, GemLedger.isEventUnclaimed(user, StoneAction.action_piggy_bank.name, "order-1"))
    }
}
