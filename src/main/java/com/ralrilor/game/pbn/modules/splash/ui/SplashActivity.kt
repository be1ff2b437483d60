package com.ralrilor.game.pbn.modules.splash.ui

import android.app.Activity
import android.os.Bundle
import app.sync.NotificationRouter

/** The launcher: hands its intent (notification extras, deep links) to NotificationRouter, which opens MainActivity or the page it names. */
class SplashActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NotificationRouter.handleNotification(this, intent)
        finish()
    }
}
