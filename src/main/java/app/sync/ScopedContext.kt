/*
 * Context that can be combined with a ContextPart or copied.
 */
package app.sync

public interface ScopedContext : ContextBase {

    public fun plus(context: ContextPart): ScopedContext

    public fun copy(): ScopedContext
}
