package app.sync

/** Pictures on screen need redrawing. */
class ColoringRefreshEvent
