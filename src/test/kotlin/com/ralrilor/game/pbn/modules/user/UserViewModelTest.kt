/*
 * Calls UserViewModel's login and logout against the GameServer started in startStandIn, then
 * checks UserSession after each. Both calls finish asynchronously, so each is followed by settle
 * on the session field it changes.
 */
package com.ralrilor.game.pbn.modules.user

import app.sync.UserSession
import com.ralrilor.game.pbn.db.KeyValueStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.GameServer
import com.ralrilor.game.pbn.settle

/** Signing in to and out of the game server (the stand-in) through UserViewModel. */
@RunWith(RobolectricTestRunner::class)
class UserViewModelTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    @Test
    fun signingInLoadsTheAccountTheServerKeeps() {
        UserSession.updateUserInfo { openID = "o-1"; accessToken = "t-1" }
        UserViewModel.login(2)
        // The uid the server returns replaces the session's uid, and settle waits for it before
        // the asserts.
        settle { UserSession.uid == "u-stand-in" }
        assertEquals("u-stand-in", UserSession.uid)
        assertEquals("Player", UserSession.userInfo.nickName)
    }

    @Test
    fun loggingOutClearsTheSession() {
        // Both logout tests set this flag to true before logging out.
        KeyValueStore.putBoolean("select_merge_data", true)
        UserSession.updateUserInfo { openID = "o-1"; accessToken = "t-1"; userId = "u1" }
        // Logout is called with null. The uid u1 set above must then give way to defaultUid.
        UserViewModel.logout(null)
        settle { !UserSession.hasAccessToken() }
        assertFalse(UserSession.hasAccessToken())
        assertEquals(UserSession.defaultUid, UserSession.uid)
    }
}
