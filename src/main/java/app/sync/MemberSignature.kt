/*
 * Represents a JVM member as a single key string, so members can be compared and hashed by that
 * string alone. Methods join the name and descriptor directly, as in foo(I)V. Fields put a '#'
 * between them, as in count#I. withIndex appends "@n", so foo(I)V with index 0 becomes foo(I)V@0.
 */
package app.sync

class MemberSignature private constructor(val signature: String) {

    companion object Factory {

        /**
         * Resolves the name and descriptor string-table indexes through the NameResolver, then
         * joins them in the method form.
         */
        fun fromMethod(nameResolver: NameResolver, method: JvmSignatureProto.MethodSignature): MemberSignature =
            ofJoinedNameDesc(nameResolver.getString(method.name), nameResolver.getString(method.desc))

        fun ofNameAndDesc(name: String, desc: String): MemberSignature =
            MemberSignature("$name#$desc")

        fun withIndex(memberSignature: MemberSignature, index: Int): MemberSignature =
            MemberSignature("${memberSignature.signature}@$index")

        /**
         * The when statement covers both reference kinds, and each is routed to its own joining
         * format.
         */
        fun fromSignature(signature: JvmMemberRef): MemberSignature =
            when (signature) {
                is JvmMemberRef.Method -> MemberSignature.ofJoinedNameDesc(signature.name, signature.desc)
                is JvmMemberRef.Field -> MemberSignature.ofNameAndDesc(signature.name, signature.desc)
            }

        fun ofJoinedNameDesc(name: String, desc: String) = MemberSignature("$name$desc")
    }

    /**
     * Two signatures are equal exactly when their strings match, which keeps equals consistent
     * with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MemberSignature) return false

        if (signature != other.signature) return false

        return true
    }

    override fun hashCode(): Int = signature.hashCode()

    override fun toString(): String {
        return "MemberSignature(signature=$signature)"
    }
}
