/*
 * Extends StateStore with copying itself and merging in a ScopeContext element.
 */
package app.sync

abstract interface Stateful<S> : StateStore<S> {
    public abstract fun copy(): Stateful<S>
    public abstract fun merge(element: ScopeContext.Element): ScopeContext
}
