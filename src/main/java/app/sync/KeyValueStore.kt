/*
 * Declares an empty generic interface over key type K and value type V.
 */
package app.sync

public interface KeyValueStore<K, V> {

}
