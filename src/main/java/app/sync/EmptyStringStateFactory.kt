/*
 * Each call creates new string state whose initial value is empty.
 */
package app.sync

internal object EmptyStringStateFactory : () -> MutableValue<String> {
    override fun invoke(): MutableValue<String> = StateFlows.create("")
}
