/*
 * Adapts a Kotlin lambda to java.util.function.Predicate, passing each tested value straight
 * through.
 */
package app.comment.support

import java.util.function.Predicate

@Suppress("UNCHECKED_CAST")
inline class Function1Predicate(val p: (Any?) -> Boolean) : Predicate<Any?> {
    override fun test(v: Any?): Boolean {
        return p(v as Any?)
    }
}
