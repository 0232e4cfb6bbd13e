/*
 * Adapts a Kotlin boolean function to java.util.function.Predicate, passing each value straight
 * through.
 */
package app.home.push

import java.util.function.Predicate

class RemovePredicate(private val function: Function1<Any?, Boolean>) : Predicate<Any?> {
    override fun test(value: Any?): Boolean {
        return function.invoke(value)
    }
}
