/*
 * Adapts a Kotlin boolean function to java.util.function.Predicate, returning its result
 * unchanged.
 */
package app.home.push

import java.util.function.Predicate

class FilterPredicate(private val function: Function1<Any?, Boolean>) : Predicate<Any?> {
    override fun test(value: Any?): Boolean {
        return function.invoke(value)
    }
}
