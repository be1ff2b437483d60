/*
 * Returns the same fragment instance it was built with on every call.
 */
package com.ralrilor.game.pbn.modules.home.ui

import androidx.fragment.app.Fragment

class FragmentProvider(val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
