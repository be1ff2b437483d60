package app.sync

/** The list-GIF setting changed; lists redraw their items. */
class Marker
