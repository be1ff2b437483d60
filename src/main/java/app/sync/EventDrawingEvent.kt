package app.sync

/** EventBus payload: a picture of an event was saved; event lists refresh that event's progress. */
class EventDrawingEvent(val eventId: String, val drawingUid: String)
