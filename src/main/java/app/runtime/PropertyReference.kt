/*
 * A property reference built on CallableReference. The constructor's flags are split by bit: bit
 * value 1 is passed to the superclass as a boolean, and bit value 2 marks the reference as
 * synthetic. For example, flags = 3 sends true to the superclass and sets synthetic; flags = 2
 * sends false and sets synthetic. A synthetic reference serves as its own callable and refuses
 * toKProperty. Equality compares owner, name, signature and receiver. hashCode leaves out the
 * receiver, which still keeps equal objects hashing alike.
 */
package app.runtime

import kotlin.reflect.KProperty as ReflectedProperty

/**
 * Base class for property references that work without Kotlin reflection.
 */
abstract class PropertyReference
    : CallableReference, ReflectedProperty
{
    constructor() : super() { this.synthetic = false }
    constructor(
        receiver: Any?,
        owner: Class<*>?,
        name: String,
        signature: String,
        flags: Int)
        : super(receiver, owner, name, signature, (flags and 1) == 1) { this.synthetic = (flags and 2) == 2 }

    private val synthetic: Boolean


    override fun equals(other: Any?): Boolean
    {
        if (other === this) return true
        else if (other is PropertyReference)
        {
            return (
                (owner == other.owner) &&
                (name == other.name) &&
                (signature == other.signature) &&
                (receiver == other.receiver))
        }
        else if (other is ReflectedProperty)
            // For any other KProperty, equality is decided by comparing it with this reference's
            // resolved callable.
            return (other == this.getKCallable())
        else return false
    }

    /**
     * Fails for synthetic Java properties.
     */
    override fun toKProperty(): ReflectedProperty
    {
        if (synthetic) throw UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties")
        return super.toKProperty() as ReflectedProperty
    }

    override fun getKCallable() = when (synthetic)
    {
        true -> this
        else -> super.getKCallable()
    }

    override fun toString(): String
    {
        val b = getKCallable()
        // When getKCallable returns this, as it does for synthetic references, a fixed fallback
        // text is shown instead.
        return if (b !== this) b.toString()
               else "property $name (Kotlin reflection is not available)"
    }

    override fun hashCode() =
        (owner.hashCode() * 31 + name.hashCode()) * 31 + signature.hashCode()
}
