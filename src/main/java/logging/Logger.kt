package logging

/**
 * A sink for the app's framework log lines: the event bus reports through AdCache.bus, the
 * start-up sink silences warnings.
 */
interface Logger {
    fun warn(message: String)
    fun warn(message: String, throwable: Throwable)
    fun log(message: String) {
        android.util.Log.d("Logger", message)
    }
}
