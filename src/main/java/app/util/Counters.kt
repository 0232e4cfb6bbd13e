/*
 * Holds one shared, mutable process-wide integer counter.
 */
package app.util

object Counters {
    var count : Int = 0
}
