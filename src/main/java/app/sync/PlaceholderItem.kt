package app.sync

/**
 * The join-the-activity entry that WelfareFragment keeps at the top of its list, before the
 * welfare pictures.
 */
class PlaceholderItem
