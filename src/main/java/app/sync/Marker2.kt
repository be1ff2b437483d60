/*
 * Declares Marker2 as an interface adding no members to RenderMarker.
 */
package app.sync

interface Marker2 : RenderMarker
