/*
 * Marker interface adding nothing beyond what ListenerBase declares.
 */
package app.sync

interface ImageListener : ListenerBase
