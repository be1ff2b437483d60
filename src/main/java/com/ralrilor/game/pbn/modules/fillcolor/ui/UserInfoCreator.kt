/*
 * Builds a new FlyingIconsAnimator on every call; no instance is reused.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import app.sync.FlyingIconsAnimator

object UserInfoCreator : () -> FlyingIconsAnimator {
    override operator fun invoke() = FlyingIconsAnimator()
}
