/*
 * Marker subtype of BaseMarker that declares no members of its own.
 */
package app.sync

public interface RenderMarker : BaseMarker
