package app.runtime

/**
 * Wraps a Java Class as a declaration container. Equality and hashing depend only on jClass, and
 * moduleName is not kept.
 */
class ReflectionClassRef(override val jClass: Class<*>, moduleName: String) : JvmClassOwner
{
    override fun equals(other: Any?) = (other is ReflectionClassRef) && (jClass == other.jClass)

    override fun hashCode() = jClass.hashCode()

    override fun toString() =
        "$jClass (Kotlin reflection is not available)"
}
