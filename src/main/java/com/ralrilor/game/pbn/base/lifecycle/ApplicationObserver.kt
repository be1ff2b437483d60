/*
 * Pauses StopwatchTimer and posts FlagHolder(false) through EventBus2 on ON_STOP. On ON_START it
 * resumes the timer and posts FlagHolder(true). Each transition is logged, and every other
 * lifecycle event is ignored.
 */
package com.ralrilor.game.pbn.base.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.sync.EventBus2
import app.sync.FlagHolder
import app.sync.Logger
import app.sync.StopwatchTimer

class ApplicationObserver : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_STOP) {
            StopwatchTimer.pause()
            EventBus2.sync(FlagHolder(false))
            Logger.i("应用进入后台====================")
        } else if (event == Lifecycle.Event.ON_START) {
            StopwatchTimer.resume()
            EventBus2.sync(FlagHolder(true))
            Logger.i("应用进入前台====================")
        }
    }
}
