package app.sync

import kotlinx.coroutines.internal.g
import app.sync.f11
import app.sync.k11
import app.sync.kf0
import app.sync.ty
import app.sync.uy

fun ty<*>.attachOnCancel(handle: f11) {
    i(k11(handle))
}

/**
 * uy is built with 2 for g instances and 1 otherwise; reuse requires K().
 */
@Suppress("UNCHECKED_CAST")
fun <T> getOrCreateCancellable(kf: kf0<in T>): uy<T> =
    if (kf is g<*>) {
        // Reuse the existing continuation only if its state could be reset
        val cancellable: uy<T>? =
            (kf as g<T>).l()?.takeIf { it.K() }
        cancellable ?: uy(kf, 2)
    } else {
        uy(kf, 1)
    }
