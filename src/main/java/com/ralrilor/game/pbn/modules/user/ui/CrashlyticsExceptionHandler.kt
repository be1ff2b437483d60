/*
 * Supplies a coroutine exception handler that reports every uncaught coroutine exception to
 * Firebase Crashlytics through its shared instance, instead of letting it reach the default
 * handler.
 */
package com.ralrilor.game.pbn.modules.user.ui

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}
