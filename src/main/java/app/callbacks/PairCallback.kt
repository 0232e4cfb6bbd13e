/*
 * Declares two callbacks: one receiving only a second value, one receiving both values.
 */
package app.callbacks

interface PairCallback<T, W> {
    fun onSecond(second: W)
    fun onPair(first: T, second : W)
}
