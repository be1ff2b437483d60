/*
 * Adds to ItemSource a mapping from an index to an item position.
 */
package app.sync;

public interface ValueIndexer<T> extends ItemSource<T> {
  int getItemPosition(int index);
}
