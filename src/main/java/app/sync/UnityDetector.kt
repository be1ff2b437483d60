/*
 * Reports whether unityName contains "Unity."; null gives false.
 */
package app.sync

object UnityDetector {

    @Volatile
    @JvmStatic
    var unityName: String? = null

    @JvmStatic
    val isUnityRuntime: Boolean
        get() = unityName?.contains("Unity.") ?: false

}
