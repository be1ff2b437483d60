/*
 * Exposes a Boolean and a String together as one read-only pair.
 */
package app.sync

interface ResultPairSource {
    val resultPair: Pair<Boolean, String>
}
