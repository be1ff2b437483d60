package app.sync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The program-wide coroutine scope, for work that must outlive the screen that starts it (login,
 * logout, data merge). It runs on the main thread; callers switch to IO themselves. One failed
 * job does not cancel the others.
 */
object AppScope : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Main)
