package app.runtime

import java.io.Serializable

abstract class Lambda<R>(override val arity: Int) : FunctionWithArity<R>, Serializable
{
    // Rendered as the function type the lambda implements, e.g. "Function1<News, Unit>", instead of
    // the default class@hash text.
    override fun toString(): String =
        javaClass.genericInterfaces.firstOrNull()?.toString()?.removePrefix("kotlin.jvm.functions.") ?: super.toString()
}
