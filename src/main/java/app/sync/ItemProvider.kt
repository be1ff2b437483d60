/*
 * Gives read access to all items, the visible items and the selected items.
 */
package app.sync

interface ItemProvider {

    val items: List<Item>

    val visibleItems: List<Item>

    val selectedItems: Set<Item>
}
