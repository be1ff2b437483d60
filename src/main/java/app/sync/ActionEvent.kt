package app.sync

/** Posted when a discount purchase went through. */
class ActionEvent
