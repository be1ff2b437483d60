/*
 * A render listener that is also told when its Surface is ready.
 */
package app.sync

import android.view.Surface

interface SurfaceListener : RenderListener {
    fun onSurfaceReady(surface: Surface)
}
