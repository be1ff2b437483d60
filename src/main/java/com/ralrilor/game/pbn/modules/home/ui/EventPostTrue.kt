package com.ralrilor.game.pbn.modules.home.ui

import app.sync.BooleanEvent
import app.sync.EventBus2

/**
 * Posts a true BooleanEvent on EventBus2 each time it is invoked.
 */
object EventPostTrue : () -> Unit {
    override fun invoke() {
        EventBus2.post(BooleanEvent(true))
    }
}
