/*
 * Joins coroutine scope and element sending into one interface over E.
 */
package app.sync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

interface ChannelBridge<E> : CoroutineScope, SendChannel<E>
