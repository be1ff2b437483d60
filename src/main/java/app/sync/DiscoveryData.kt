package app.sync

/**
 * Marker for the data sets of a discovery category (the week, year, free album, theme, artist and
 * daily beans).
 */
interface DiscoveryData
