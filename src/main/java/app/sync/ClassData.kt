/*
 * Holds a class proto together with its name resolver, metadata version and source element as one
 * value.
 */
package app.sync

data class ClassData(
    val nameResolver: NameResolver,
    val classProto: ProtoBuf.Class,
    val metadataVersion: BinaryVersion,
    val sourceElement: SourceElement
)
