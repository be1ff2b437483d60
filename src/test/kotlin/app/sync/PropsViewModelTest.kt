package app.sync

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The hint bulb on the colouring screen: used while bulbs last; with none left the screen is asked to offer them. */
@RunWith(RobolectricTestRunner::class)
class PropsViewModelTest {
    @Test
    fun aHintIsUsedWhileBulbsLastAndOfferedWhenNoneAreLeft() {
        val props = PropsViewModel()
        UserSession.editUserInfo { it.point = 2 }
        assertTrue(props.tryUseBulb(UserSession.uid, false, false))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(100, props.propTypeLive.value)

        UserSession.editUserInfo { it.point = 0 }
        assertFalse(props.tryUseBulb(UserSession.uid, false, false))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(102, props.propTypeLive.value)
    }
}
