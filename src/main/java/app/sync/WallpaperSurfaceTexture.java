package app.sync;

import android.graphics.SurfaceTexture;

/** The surface texture the live wallpaper's video player draws into; its frames are drawn scaled by VideoSurfaceManager. */
public class WallpaperSurfaceTexture extends SurfaceTexture {
    public WallpaperSurfaceTexture(int texName) {
        super(texName);
    }
}
