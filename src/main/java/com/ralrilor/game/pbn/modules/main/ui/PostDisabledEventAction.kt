/*
 * Posts an EnabledStateEvent carrying false on EventBus2 each time this function is invoked.
 */
package com.ralrilor.game.pbn.modules.main.ui

import app.sync.EventBus2
import app.sync.EnabledStateEvent

object PostDisabledEventAction : () -> Unit {
    private fun post() {
        EventBus2.post(EnabledStateEvent(false))
    }

    override fun invoke() {
        post()
    }
}
