package app.sync

import kotlinx.coroutines.internal.CLOSED
import kotlinx.coroutines.internal.Segment

// A value handled here is either a segment or the closed marker.

public fun <S : Segment<S>> unwrap(segment: Any?): Any? {
    return segment
}

@Suppress("UNCHECKED_CAST")
public fun <S : Segment<S>> castSegment(segment: Any?): S {
    if (segment === CLOSED) throw IllegalStateException("Does not contain segment")
    return segment as S
}

public fun isClosedSegment(segment: Any?): Boolean = segment === CLOSED
