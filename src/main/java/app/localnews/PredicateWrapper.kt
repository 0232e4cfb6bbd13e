/*
 * Adapts a Kotlin function into a java.util.function.Predicate, returning its result unchanged.
 */
package app.localnews

import java.util.function.Predicate

class PredicateWrapper(
    val function: (t: Any?) -> Boolean
) : Predicate<Any?> {
    override fun test(t: Any?): Boolean {
        return function.invoke(t)
    }
}
