// Stand-in for the Kotlin extensions of Firebase Crashlytics (com.google.firebase:firebase-crashlytics-ktx, not served
// by the registry): setCustomKeys { key(k, v) } sets each key on the FirebaseCrashlytics instance.
package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics

fun FirebaseCrashlytics.setCustomKeys(init: KeyValueBuilder.() -> Unit) {
    KeyValueBuilder(this).init()
}

class KeyValueBuilder(private val crashlytics: FirebaseCrashlytics) {
    fun key(key: String, value: String) = crashlytics.setCustomKey(key, value)
}
