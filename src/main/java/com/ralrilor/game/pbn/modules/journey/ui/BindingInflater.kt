/*
 * Exposes the fill-color binding's inflate method as a three-argument function object by
 * delegating to its method reference.
 */
package com.ralrilor.game.pbn.modules.journey.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralrilor.game.pbn.databinding.FragmentJourneyFillcolorBinding

@Suppress("unused")
object BindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentJourneyFillcolorBinding>
by FragmentJourneyFillcolorBinding::inflate
