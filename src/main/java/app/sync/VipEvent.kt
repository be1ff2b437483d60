package app.sync

/** The VIP state may have changed. */
class VipEvent
