package app.sync

/**
 * Returns a Provider for a type from the Providers of its type arguments. FixedProvider ignores
 * the arguments and returns its stored value, while LambdaProvider passes them to its function.
 * Both fields are lateinit and must be assigned before use.
 */
internal sealed class TypeSerializerProvider {
    abstract fun resolve(
        typeArgumentsSerializers: List<Provider<*>>
    ): Provider<*>

    internal class FixedProvider : TypeSerializerProvider() {
        lateinit var serializer: Provider<*>

        override fun resolve(typeArgumentsSerializers: List<Provider<*>>): Provider<*> {
            return serializer
        }

        // Equality and hash depend only on serializer. LambdaProvider keeps identity equality.
        override fun equals(other: Any?) = other is FixedProvider && other.serializer == serializer

        override fun hashCode(): Int = serializer.hashCode()
    }

    internal class LambdaProvider : TypeSerializerProvider() {
        lateinit var resolver: (List<Provider<*>>) -> Provider<*>

        override fun resolve(typeArgumentsSerializers: List<Provider<*>>): Provider<*> {
            return resolver(typeArgumentsSerializers)
        }
    }
}
