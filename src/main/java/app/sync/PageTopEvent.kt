package app.sync

/** The tab of [pageTopEventType] was tapped again: its page scrolls to the top. */
class PageTopEvent(val pageTopEventType: PageTopEventType) {
    val type: PageTopEventType
        get() = pageTopEventType
}
