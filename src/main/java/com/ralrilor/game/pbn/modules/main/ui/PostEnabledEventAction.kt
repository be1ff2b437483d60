/*
 * Posts an EnabledStateEvent carrying true on EventBus2 each time this function is invoked.
 */
package com.ralrilor.game.pbn.modules.main.ui

import app.sync.EventBus2
import app.sync.EnabledStateEvent

object PostEnabledEventAction : () -> Unit {
    private fun post() {
        EventBus2.post(EnabledStateEvent(true))
    }

    override fun invoke() {
        post()
    }
}
