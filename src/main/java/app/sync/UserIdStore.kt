/*
 * Loads a cached user id from the default shared preferences only once. A volatile flag and a
 * read-write lock guard the load. The load can run on a pool thread through initStoreAsync or on
 * the calling thread. getUserID loads it on demand if needed and then reads the field under the
 * read lock.
 */
package app.sync

import android.preference.PreferenceManager
import android.util.Log
import java.util.concurrent.locks.ReentrantReadWriteLock

object UserIdStore {
    val TAG = UserIdStore::class.java.simpleName
    @JvmField
    var userID: String? = null

    @Volatile
    var initialized: Boolean = false
    val lock = ReentrantReadWriteLock()

    fun initStoreAsync() {
        // Early exit without locking; initStore checks the flag again.
        if (initialized) {
            return
        }

        ThreadPools.getExecutor().execute(Runnable { this.initStoreSync() })
    }

    fun initStoreSync() {
        initStore()
    }

    fun initStore(
    ) {
        if (initialized) {
            return
        }

        lock.writeLock().lock()
        try {
            // The second check stops two threads that both passed the first check from reading
            // preferences twice.
            if (!initialized) {
                userID = PreferenceManager.getDefaultSharedPreferences(AppConfig.getContext())
                    .getString("com.facebook.appevents.AnalyticsUserIDStore.userID", null)
                // The flag is set only after userID is assigned, so a thread that sees true also
                // sees the loaded value.
                initialized = true
            }
        } finally {
            lock.writeLock().unlock()
        }

    }

    fun getUserID(): String? {
        // A missing stored key leaves userID null while still marking the store as initialized.
        if (!initialized) {
            Log.w(TAG, "initStore should have been called before calling setUserID")
            initStore()
        }

        lock.readLock().lock()
        try {
            return userID
        } finally {
            lock.readLock().unlock()
        }
    }
}
