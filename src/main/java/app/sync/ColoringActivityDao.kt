package app.sync

/** The name the notification code gives the colouring-activity store. */
typealias ColoringActivityDao = ColoringRepository
