package app.sync

/** Asks the main screen to show the rating dialog. */
class ShowRatingDialogEvent
