/*
 * Builds a new FlyingIconsAnimator on every call, so callers never share one.
 */
package com.ralrilor.game.pbn.modules.journey.ui

import app.sync.FlyingIconsAnimator

object StateHolderFactory : Function0<FlyingIconsAnimator> {
    override fun invoke(): FlyingIconsAnimator {
        return FlyingIconsAnimator()
    }
}
