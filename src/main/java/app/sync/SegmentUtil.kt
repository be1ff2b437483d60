package app.sync

import kotlinx.coroutines.internal.c
import kotlinx.coroutines.internal.v

// A value handled here is either a segment or the closed marker.

public fun <S : v<S>> unwrap(segment: Any?): Any? {
    return segment
}

@Suppress("UNCHECKED_CAST")
public fun <S : v<S>> castSegment(segment: Any?): S {
    if (segment === c.a()) throw IllegalStateException("Does not contain segment")
    return segment as S
}

public fun isClosedSegment(segment: Any?): Boolean = segment === c.a()
