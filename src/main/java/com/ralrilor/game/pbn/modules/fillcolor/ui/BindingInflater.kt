/*
 * Inflates the fill-color fragment's view binding and can be passed wherever a three-argument
 * inflater function is expected.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralrilor.game.pbn.databinding.FragmentFillcolorBinding

object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentFillcolorBinding {

    fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
        FragmentFillcolorBinding.inflate(inflater, parent, attachToParent)

    /**
     * Delegates to inflateBinding, so the named call and the function call always build the
     * binding the same way.
     */
    override operator fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
        inflateBinding(inflater, parent, attachToParent)
}
