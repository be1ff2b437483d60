/*
 * Reports each resumed fragment as a screen-view event and logs its class name; it does this once
 * registered as fragment lifecycle callbacks with a FragmentManager.
 */
package com.ralrilor.game.pbn.base.lifecycle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.sync.Logger as AppLogger
import app.sync.EventTracker

public class FragmentLifecycleImpl : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentResumed(fm:FragmentManager, f:Fragment) {
        super.onFragmentResumed(fm,f)
        EventTracker.track("nox_screen_view" , mutableMapOf<String, String>().apply {
            // Identity hash in hex tells apart two instances of the same screen class, for example
            // two resumed copies of one fragment type.
            put("hashcode" , Integer.toHexString(System.identityHashCode(f)))
            put("screenName",f::class.java.simpleName)
        })
        AppLogger.log("onFragmentResumed current fragment is ${f::class.java.simpleName}")
    }
}
