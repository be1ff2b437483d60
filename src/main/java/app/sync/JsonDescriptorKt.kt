/*
 * Picks how the JSON encoder writes a value from its serial descriptor. It first sees through
 * contextual and inline wrappers, so that map keys are judged by their real type.
 */
package app.sync

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.getContextualDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

/**
 * Resolves contextual descriptors through [module] and unwraps inline descriptors
 * to the descriptor of their single element.
 */
@ExperimentalSerializationApi
internal fun SerialDescriptor.unwrapInlineDescriptor(module: SerializersModule): SerialDescriptor {
    return when {
        // A contextual descriptor with no registration in the module is kept as it is. A resolved
        // one is unwrapped again, so chains of contextual and inline wrappers collapse fully.
        kind == SerialKind.CONTEXTUAL -> module.getContextualDescriptor(this)?.unwrapInlineDescriptor(module) ?: this
        isInline -> getElementDescriptor(0).unwrapInlineDescriptor(module)
        else -> this
    }
}

internal fun Json.selectWriteMode(desc: SerialDescriptor): WriteMode {
    return when (desc.kind) {
        is PolymorphicKind -> WriteMode.POLY_OBJ
        StructureKind.LIST -> WriteMode.LIST
        StructureKind.MAP -> {
            // The key is checked after unwrapping. Map<Int, String> has an INT key and gives MAP,
            // and a value class over String also gives MAP. A class-typed key gives LIST only with
            // allowStructuredMapKeys and otherwise throws.
            val keyDescriptor = desc.getElementDescriptor(0).unwrapInlineDescriptor(serializersModule)
            when (keyDescriptor.kind) {
                is PrimitiveKind, SerialKind.ENUM -> WriteMode.MAP
                else -> {
                    if (configuration.allowStructuredMapKeys) WriteMode.LIST
                    else throw JsonExceptions.invalidMapKey(keyDescriptor)
                }
            }
        }
        else -> WriteMode.OBJ
    }
}
