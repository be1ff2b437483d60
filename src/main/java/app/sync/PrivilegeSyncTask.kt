package app.sync

import com.ralrilor.game.pbn.modules.billing.db.PrivilegeRecord
import com.ralrilor.game.pbn.modules.billing.db.PrivilegeRecordDao

class PrivilegeSyncTask : CoroutineTask() {

    /**
     * Records with no same-actionCode match for the user are kept and simply moved to the user.
     */
    override suspend fun execute(userId: String) {
        // merge the stored records into the records of the given user
        val localList: List<PrivilegeRecord> = PrivilegeRecordDao.instance.getUserRecords()
        val needUpdateRemote: MutableList<PrivilegeRecord> = ArrayList()
        for (temp in localList) {
            val record: PrivilegeRecord? =
                PrivilegeRecordDao.instance.findRecord(userId, temp.actionCode)

            if (record != null) {
                if (record.expiredTimestamp < temp.expiredTimestamp) {
                    // the user's record expires earlier: drop it unless it is already synced
                    if (!record.isSync) {
                        needUpdateRemote.add(record)
                    }
                } else {
                    // the user's record expires no earlier: drop the stored one
                    needUpdateRemote.add(temp)
                }
            }
        }

        // assign every stored record to the user
        for (temp in localList) {
            temp.userUid = userId
        }

        if (localList.isNotEmpty()) {
            // Put runs before remove, so records marked for dropping are still deleted after the
            // reassignment is written. A null store skips both steps.
            BoxStoreHolder.boxStore?.boxFor(PrivilegeRecord::class.java)?.put(localList)
        }

        if (needUpdateRemote.isNotEmpty()) {
            BoxStoreHolder.boxStore?.boxFor(PrivilegeRecord::class.java)?.remove(needUpdateRemote)
        }
    }

}
