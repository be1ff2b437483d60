/*
 * Declares an interface that extends Marker and adds no members.
 */
package app.sync

interface MapDownloadMarker : Marker
