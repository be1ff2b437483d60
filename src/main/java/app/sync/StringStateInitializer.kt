/*
 * Each call creates string state seeded with HomeViewModel.getSceneKey(), which is read on every
 * call rather than once.
 */
package app.sync

internal object StringStateInitializer : () -> MutableValue<String> {
    override fun invoke(): MutableValue<String> = StateFlows.create(HomeViewModel.getSceneKey())
}
