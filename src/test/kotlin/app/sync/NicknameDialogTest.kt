/*
 * Drives NicknameDialog inside a bare Robolectric activity by typing into its name field and
 * clicking confirm. The first test checks what UserSession keeps and what the result listener
 * receives. The second signs a user in and polls the server's user info until the new name shows
 * there. GameServer is started once before the class's tests.
 */
package app.sync

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import android.widget.EditText
import com.ralrilor.game.pbn.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** The journey nickname: a name of four or more characters is saved for the user on confirm. */
@RunWith(RobolectricTestRunner::class)
class NicknameDialogTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    @Test
    fun confirmSavesOnlyANameOfFourCharactersOrMore() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val results = mutableListOf<Int>()
        val dialog = NicknameDialog().apply { setResultListener { result, _ -> results.add(result) } }
        dialog.show(activity.supportFragmentManager, "nickname")
        // Idling the main looper runs the pending show transaction, so dialog.dialog and its views
        // exist before findViewById is called.
        shadowOf(Looper.getMainLooper()).idle()
        val name = dialog.dialog!!.findViewById<EditText>(R.id.et_nickname)
        val confirm = dialog.dialog!!.findViewById<View>(R.id.tv_confirm_text)
        // Kept so the test can show that a rejected name leaves the stored nickname as it was.
        val before = UserSession.mUserInfo.gameNickName

        // Bob has three characters, one short of four, so this click must neither save the name
        // nor call the listener.
        name.setText("Bob")
        confirm.performClick()
        assertEquals(before, UserSession.mUserInfo.gameNickName)

        // The surrounding spaces are trimmed, leaving Bobby with five characters, which is saved.
        // results then holds a single 1, which shows that only this confirm reached the listener.
        name.setText("  Bobby ")
        confirm.performClick()
        assertEquals("Bobby", UserSession.mUserInfo.gameNickName)
        assertEquals(listOf(1), results)
    }

    @Test
    fun aSignedInPlayersNewNameIsKeptByTheServer() {
        // Setting openID and accessToken makes this a signed-in user, so the name is expected on
        // the server as well. clearUserInfo in finally keeps this session out of other tests even
        // when an assert fails.
        UserSession.updateUserInfo { openID = "o-nick"; accessToken = "t-nick" }
        try {
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val dialog = NicknameDialog()
            dialog.show(activity.supportFragmentManager, "nickname")
            shadowOf(Looper.getMainLooper()).idle()
            dialog.dialog!!.findViewById<EditText>(R.id.et_nickname).setText("Painter")
            dialog.dialog!!.findViewById<View>(R.id.tv_confirm_text).performClick()
            var name = ""
            val deadline = System.currentTimeMillis() + 5_000
            // The name reaches the server asynchronously, so the user info is read back every 50
            // ms for up to 5 seconds. A failed call or a missing name counts as an empty string,
            // and the loop keeps trying.
            while (name != "Painter" && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                name = kotlinx.coroutines.runBlocking {
                    ApiRequest.request(SyncApi::class.java) { it.fetchUserInfo(RequestBodyFactory.create("""{"openId":"o-nick"}""")) }
                }.dataOrNull()?.gameNickName ?: ""
            }
            assertEquals("Painter", name)
        } finally {
            UserSession.clearUserInfo()
        }
    }
}
