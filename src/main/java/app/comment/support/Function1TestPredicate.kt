/*
 * Adapts a Kotlin (Any?) -> Boolean lambda to Predicate by forwarding test.
 */
package app.comment.support

import java.util.function.Predicate

inline class Function1TestPredicate(val p: (Any?) -> Boolean) : Predicate<Any?> {
    override fun test(v: Any?): Boolean {
        return p(v)
    }
}
