/*
 * A single-method interface that can be written as a lambda, for anything that can be dismissed.
 */
package app.resources

fun interface Dismissible {
    fun dismiss()
}
