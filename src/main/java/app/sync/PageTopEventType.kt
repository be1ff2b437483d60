package app.sync

/** The pages that scroll back to the top when their tab is tapped again. */
enum class PageTopEventType {
    GALLERY,
    DISCOVERY,
    EVENTS,
    MINE,
}
