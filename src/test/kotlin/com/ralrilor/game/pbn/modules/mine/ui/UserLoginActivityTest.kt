package com.ralrilor.game.pbn.modules.mine.ui

import android.os.Looper
import app.sync.UserSession
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.mine.ui.UserLoginActivity.Companion.createIntent
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The sign-in screen against the sign-in stand-in, which refuses every sign-in. */
@RunWith(RobolectricTestRunner::class)
class UserLoginActivityTest {
    // blankj's ToastUtils shows its text in a view of its own
    private fun toastText() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun signInNeedsTheAgreementAndARefusedOneLeavesTheScreenOpen() {
        val intent = RuntimeEnvironment.getApplication().createIntent()
        val activity = Robolectric.buildActivity(UserLoginActivity::class.java, intent).setup().get()
        val binding = activity.binding
        binding.loginPanel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.PBN_FB_Login_Failed), toastText())
        assertFalse(UserSession.userInfo.isBindFacebook)
        assertFalse(activity.isFinishing)

        // With the agreement unchecked the Google panel only asks for it.
        binding.avatarImage.performClick()
        binding.registerPanel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.suggestion_text_agreement2), toastText())
    }
}
