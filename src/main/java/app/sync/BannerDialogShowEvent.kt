package app.sync

/** Tells the home page that a banner dialog is showing. */
class BannerDialogShowEvent
