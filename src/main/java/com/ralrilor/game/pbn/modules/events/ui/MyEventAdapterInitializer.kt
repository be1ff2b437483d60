/*
 * Returns a new MyEventVpAdapter on each call, usable as a lazy initializer.
 */
package com.ralrilor.game.pbn.modules.events.ui

import com.ralrilor.game.pbn.modules.events.adapter.MyEventVpAdapter

object MyEventAdapterInitializer : Function0<MyEventVpAdapter> {
    override fun invoke(): MyEventVpAdapter = MyEventVpAdapter()
}
