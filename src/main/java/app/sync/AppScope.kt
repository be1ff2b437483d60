package app.sync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The program's own coroutine scope: work started here outlives any screen (login, logout, the
 * data merge). It runs on the main thread; callers switch to IO themselves. A failing job does
 * not cancel the others.
 */
object AppScope : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Main)
