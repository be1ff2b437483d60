/*
 * Returns the same captured fragment on every call, as a producer function.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import androidx.fragment.app.Fragment

class FragmentProducerB(private val fragment: Fragment) : () -> Fragment {
    override operator fun invoke() = fragment
}
