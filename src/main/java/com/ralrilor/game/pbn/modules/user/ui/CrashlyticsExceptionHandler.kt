package com.ralrilor.game.pbn.modules.user.ui

import app.sync.AbstractContextElement
import app.sync.CoroutineContext
import app.sync.ExceptionHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsExceptionHandler(key: ExceptionHandler.Key) :
    AbstractContextElement(key),
    ExceptionHandler {
    /**
     * The throwable is only recorded to Crashlytics and is not rethrown.
     */
    override fun handle(context: CoroutineContext, exception: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}
