package app.sync

/** Reports how many pictures are finished as the painted-count events (1 to 5). */
object AdjustFbEventReporter {
    fun report() {
        EventTracker.trackPaintedCount(PaintingProgress.finishedCount())
    }
}
