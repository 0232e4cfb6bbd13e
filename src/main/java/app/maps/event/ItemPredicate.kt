/*
 * Adapts a Kotlin lambda to java.util.function.Predicate, returning its result unchanged.
 */
package app.maps.event

import java.util.function.Predicate

class ItemPredicate<T>(private val predicate: (T) -> Boolean) : Predicate<T> {
    override fun test(item: T): Boolean {
        return predicate(item)
    }
}
