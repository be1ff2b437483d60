package app.sync

import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context element that hands out a [State] for a context and later takes one back.
 */
public interface StateStore<State> : CoroutineContext.Element {
    /**
     * Being a context element, it is looked up by its key in the coroutine context.
     */
    public fun restoreState(context: CoroutineContext): State

    public fun saveState(context: CoroutineContext, state: State)
}
