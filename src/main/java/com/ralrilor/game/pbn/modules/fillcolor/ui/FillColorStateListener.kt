/*
 * Relays the color guide button's toggle events to the fill-color fragment, keeping its selection
 * flag and button visibility in step.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import app.sync.ToggleListener

class FillColorStateListener(private val fragment: FillColorFragment) : ToggleListener {
    override fun onSelectionChanged(selected: Boolean) {
        fragment.onColorGuideSelectionChanged(selected)
    }

    override fun onExpandedChanged(expanded: Boolean) {
        // Collapsing clears the selected flag; expanding leaves it unchanged.
        if (!expanded) {
            fragment.isColorGuideButtonSelected = false
        }
        // Fades the button in only when the fragment reports it collapsed and guide mode was used.
        if (!fragment.isColorGuideButtonExpanded && fragment.isColorGuideModeUsed) {
            fragment.fadeInColorGuideButton()
        }
    }
}
