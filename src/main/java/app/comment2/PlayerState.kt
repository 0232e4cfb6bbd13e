/*
 * Three player states, whose ordinals follow their declaration order.
 */
package app.comment2

enum class PlayerState {
    SMALL,
    NORMAL,
    LARGE
}
