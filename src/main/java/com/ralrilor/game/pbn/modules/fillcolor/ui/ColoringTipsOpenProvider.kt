/*
 * Reads the remote config flag for opening coloring tips fresh on each call.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import app.sync.RemoteConfigManager

object ColoringTipsOpenProvider : () -> Boolean {
    override operator fun invoke() = RemoteConfigManager.completeColoringTips.coloringTipsOpen
}
