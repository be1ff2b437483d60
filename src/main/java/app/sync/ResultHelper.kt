/*
 * Wraps the coroutine-suspended marker once in a shared value, and runs a factory's block from an
 * initial value.
 */
@file:JvmName("ResultHelper")

package app.sync

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

val sharedValue: Any = ResultWrapper.of(COROUTINE_SUSPENDED)

fun <T, R> SuspendBlockFactory<T, R>.runWith(initialValue: T): R =
    SuspendingBlock(this.createBlock(), initialValue).loop()
