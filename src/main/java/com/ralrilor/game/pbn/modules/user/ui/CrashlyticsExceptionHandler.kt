package com.ralrilor.game.pbn.modules.user.ui

import kotlin.coroutines.AbstractCoroutineContextElement as AbstractContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler as ExceptionHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsExceptionHandler(key: ExceptionHandler.Key) :
    AbstractContextElement(key),
    ExceptionHandler {
    /**
     * The throwable is only recorded to Crashlytics and is not rethrown.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}
