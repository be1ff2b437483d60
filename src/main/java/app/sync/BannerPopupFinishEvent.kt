package app.sync

/** The banner popup closed; [result] 0 means it was clicked. */
class BannerPopupFinishEvent(val result: Int)
