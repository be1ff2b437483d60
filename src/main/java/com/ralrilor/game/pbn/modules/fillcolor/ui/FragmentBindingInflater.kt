/*
 * Wraps the generated FragmentFillcolorFinishedBinding.inflate as a reusable function object that
 * takes an inflater, an optional parent and an attach flag. As a singleton it holds no state.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralrilor.game.pbn.databinding.FragmentFillcolorFinishedBinding

object FragmentBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentFillcolorFinishedBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFillcolorFinishedBinding {
        return FragmentFillcolorFinishedBinding.inflate(inflater, parent, attachToParent);
    }
}
