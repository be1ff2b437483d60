package app.sync

/** The VIP expiry time changed. */
class VipExpireEvent
