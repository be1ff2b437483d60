/*
 * A contract for anything that exposes a MemberName through its name property.
 */
package app.sync

interface HasName {
    val name: MemberName
}
