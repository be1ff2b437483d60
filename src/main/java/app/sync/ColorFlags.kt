/*
 * Declares six boolean flags that default to false except isRecording; DefaultFlags overrides none
 * of them.
 */
package app.sync

interface ColorFlags {

    fun isComplete(): Boolean = false

    fun isEditable(): Boolean = false

    fun isRecording(): Boolean = true

    fun isFinished(): Boolean = false

    fun isVisible(): Boolean = false

    fun isLocked(): Boolean = false

    /**
     * 默认的配置
     */
    object DefaultFlags : ColorFlags
}
