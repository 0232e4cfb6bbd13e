/*
 * Adapts a Kotlin boolean function to java.util.function.Predicate, forwarding each test.
 */
package app.settings

import java.util.function.Predicate

class FilterPredicate(private val function: Function1<Any?, Boolean>) : Predicate<Any?> {
    override fun test(item: Any?): Boolean {
        return function(item)
    }
}
