/*
 * Combines Decoder and CompositeDecoder with access to a Json instance and a JsonElement.
 */
package app.sync

interface ScopedProvider:Decoder,CompositeDecoder{
    val descriptor2:Json
    val registry:JsonElement
}
