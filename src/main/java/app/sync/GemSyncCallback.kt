/*
 * Declares GemSyncCallback, an interface with no members at all.
 */
package app.sync

interface GemSyncCallback
