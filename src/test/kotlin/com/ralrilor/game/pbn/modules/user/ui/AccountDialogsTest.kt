/*
 * Shows LogoutDialog, AccountBindDialog and LoginDialog on fresh AppCompatActivity hosts and taps
 * their views by id. The main looper is run after each show and each tap, so posted work is done
 * before asserting. Outcomes are read from UserSession, the host's fragments and the latest toast.
 * LoginDialogViewModel is checked with two calls, of which only the first may add a LoginDialog.
 */
package com.ralrilor.game.pbn.modules.user.ui

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.sync.BoxStoreHolder
import app.sync.UserSession
import com.ralrilor.game.pbn.modules.user.LoginDialogEntity
import com.ralrilor.game.pbn.modules.user.LoginDialogViewModel
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.db.KeyValueStore
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The login and account dialogs against the sign-in stand-in (which refuses every sign-in). */
@RunWith(RobolectricTestRunner::class)
class AccountDialogsTest {
    // blankj's ToastUtils shows its text in a view of its own
    private fun toastText() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * Each dialog gets its own host activity. idle runs the pending fragment transaction, so
     * dialog is set by the time click uses it.
     */
    private fun <T : DialogFragment> show(dialog: T): T {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        dialog.show(activity.supportFragmentManager, "dialog")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    /**
     * Finds the view in the shown Dialog's window, so it works only after show; the idle
     * afterwards lets posted results land.
     */
    private fun DialogFragment.click(id: Int) {
        dialog!!.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun unbindingKeepsAtLeastOneAccount() {
        UserSession.updateUserInfo { openID = "o-1"; isBindFacebook = true; isBindGoogle = true }
        val dialog = show(LogoutDialog())
        // With both accounts bound, unbinding Facebook goes through.
        dialog.click(R.id.tv_bind_facebook)
        assertFalse(UserSession.userInfo.isBindFacebook)
        // Google is now the only account left, so it cannot be unbound.
        dialog.click(R.id.tv_bind_google)
        assertTrue(UserSession.userInfo.isBindGoogle)
        // The refused unbind shows the tip_at_least_one string as the latest toast.
        assertEquals(dialog.getString(R.string.tip_at_least_one), toastText())
    }

    @Test
    fun theLoginDialogShowsOnceADayToAGuest() {
        UserSession.updateUserInfo { openID = "" }
        // Clearing the LoginDialogEntity box removes earlier records, so the first call below can
        // show the dialog.
        BoxStoreHolder.boxStore!!.boxFor(LoginDialogEntity::class.java).removeAll()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val model = LoginDialogViewModel()
        model.showLoginDialog("collect", activity.supportFragmentManager, true)
        shadowOf(Looper.getMainLooper()).idle()
        val shown = activity.supportFragmentManager.fragments.filterIsInstance<LoginDialog>()
        assertEquals(1, shown.size)
        shown[0].dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // A second call with another first argument adds no LoginDialog once the first has been
        // shown and dismissed.
        model.showLoginDialog("download", activity.supportFragmentManager, true)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is LoginDialog })
    }

    @Test
    fun theAccountDialogLogsOut() {
        KeyValueStore.putBoolean("select_merge_data", true)
        UserSession.updateUserInfo { openID = "o-1"; userId = "u1"; isBindFacebook = true; isBindGoogle = true }
        val dialog = show(AccountBindDialog())
        dialog.click(R.id.tv_logout)
        // Polls for up to 5 s, running the main looper every 10 ms, until the access token is
        // gone.
        val deadline = System.currentTimeMillis() + 5_000
        while (UserSession.hasAccessToken() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertFalse(UserSession.hasAccessToken())
        // The dialog is no longer added once logout is done.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun signInNeedsTheAgreementAndARefusedSignInBindsNothing() {
        UserSession.updateUserInfo { openID = ""; isBindGoogle = false }
        val refused = show(LoginDialog())
        // A Google tap on the dialog as first shown leaves isBindGoogle false and removes the
        // dialog.
        refused.click(R.id.view_google_login)
        assertFalse(UserSession.userInfo.isBindGoogle)
        assertFalse(refused.isAdded)

        val dialog = show(LoginDialog())
        // After one tap on iv_protocol_select, the same Google tap shows the
        // tip_agree_protocol_first toast and the dialog stays added.
        dialog.click(R.id.iv_protocol_select)
        dialog.click(R.id.view_google_login)
        assertEquals(dialog.getString(R.string.tip_agree_protocol_first), toastText())
        assertTrue(dialog.isAdded)
    }
}
