/*
 * When invoked, starts a sync of the gem and unlock records for the current session; being an
 * object, it holds no state.
 */
package com.ralrilor.game.pbn.modules.home.ui

import shared.SessionProvider
import app.sync.RecordType as SyncType
import shared.SyncUtils

object UnlockRecordLogger : () -> Unit {
    override fun invoke() {
        SyncUtils.sync(
            arrayOf(SyncType.TYPE_Gems_RECORD, SyncType.TYPE_UnLock_RECORD),
            SessionProvider.current()
        )
    }
}
