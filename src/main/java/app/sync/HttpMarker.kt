/*
 * Marker interface that extends Entity2 without adding members.
 */
package app.sync

interface HttpMarker : Entity2
