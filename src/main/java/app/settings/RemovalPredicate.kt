/*
 * Wraps a Kotlin boolean function as a java.util.function.Predicate, forwarding each tested item.
 */
package app.settings

import java.util.function.Predicate

class RemovalPredicate(private val function: Function1<Any?, Boolean>) : Predicate<Any?> {
    override fun test(item: Any?): Boolean {
        return function(item)
    }
}
