package app.runtime

import java.io.Serializable
import kotlin.jvm.internal.Reflection

abstract class Lambda<R>(override val arity: Int) : FunctionWithArity<R>, Serializable
{
    // Rendered by the reflection factory instead of the default class@hash text.
    override fun toString(): String = Reflection.factory.renderLambdaToString(this)
}
