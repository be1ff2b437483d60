/*
 * Reuses GalleryAdapter unchanged except that showUnlockView always returns false.
 */
package com.ralrilor.game.pbn.modules.home.adapter

open class WelfareAdapter : GalleryAdapter() {

    override fun showUnlockView(): Boolean {
        return false
    }
}
