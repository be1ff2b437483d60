/*
 * Checks that RemoteConfigManager's random-reward settings start at their defaults (times 0, magic
 * limit 10) and change only when loadRandomReward gets a FirebaseRemoteConfig whose JSON parses.
 * configWith supplies the JSON as the default value of the random_reward_config key, so no fetch
 * takes place. A malformed value is loaded last, to show that it leaves the earlier values in
 * place.
 */
package app.sync

import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Remote values start at the built-in defaults; a config that parses replaces them, one that doesn't is ignored. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigManagerTest {

    private fun configWith(json: String): FirebaseRemoteConfig {
        val config = FirebaseRemoteConfig.getInstance()
        val task = config.setDefaultsAsync(mapOf<String, Any>("random_reward_config" to json))
        // The loop idles Robolectric's main looper and sleeps between checks until the defaults
        // task reports complete. It has no deadline.
        while (!task.isComplete) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return config
    }

    @Test
    fun randomRewardIsOffUntilItsConfigLoads() {
        // These first checks hold only if nothing has loaded a random-reward config earlier in the
        // same process, because the values are read without an instance.
        assertEquals(0, RemoteConfigManager.randomRewardInfo.times)
        assertEquals(10L, RemoteConfigManager.magicLimit())
        RemoteConfigManager.loadRandomReward(configWith("""{"propb":30,"times":5,"magics":1,"bulbs":2,"magicpropb":4,"bulbpropb":6}"""))
        assertEquals(5, RemoteConfigManager.randomRewardInfo.times)
        assertEquals(30, RemoteConfigManager.randomRewardInfo.propb)
        // Malformed JSON must keep the values from the previous load, so times stays 5.
        RemoteConfigManager.loadRandomReward(configWith("{not json"))
        assertEquals(5, RemoteConfigManager.randomRewardInfo.times)
    }
}
