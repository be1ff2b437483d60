/*
 * Creates a new GalleryAdapter on every call, so no instance is reused.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import app.sync.GalleryAdapter

object NewInstanceProvider : () -> GalleryAdapter {

    override fun invoke(): GalleryAdapter {
        return GalleryAdapter()
    }
}
