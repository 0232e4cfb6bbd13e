/*
 * Exposes a server reply's status code, payload, success check and optional message.
 */
package app.network.api2

interface ApiResponse<out T> {
    fun code(): Int
    fun data(): T
    fun isCodeOk(): Boolean
    fun msg(): String?
}
