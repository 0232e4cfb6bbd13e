/*
 * Holds one compile-time constant, initialValue, fixed at zero.
 */
package app.network.state

interface InitialValueHolder {
    companion object {
        const val initialValue: Int = 0
    }
}
