/*
 * Adds no members of its own; it only extends DiscoveryDataSource.
 */
package app.sync

interface ColorReplayContract : DiscoveryDataSource
