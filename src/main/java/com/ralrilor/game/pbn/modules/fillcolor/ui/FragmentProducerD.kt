/*
 * Returns the captured fragment unchanged on each call, for APIs that take a producer.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import androidx.fragment.app.Fragment

class FragmentProducerD(private val fragment: Fragment) : () -> Fragment {
    override operator fun invoke() = fragment
}
