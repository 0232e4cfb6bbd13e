package app.util

import java.util.function.Predicate

// Exposes a Kotlin function as a java.util.function.Predicate
class PredicateAdapter<T>(val function: (T) -> Boolean) : Predicate<T> {
    /**
     * Delegates to the wrapped function, letting removeIf accept a Kotlin lambda.
     */
    override fun test(t: T): Boolean {
        return function(t)
    }
}
