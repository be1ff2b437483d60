/*
 * Returns the fragment captured at construction each time it is invoked.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment = fragment
}
