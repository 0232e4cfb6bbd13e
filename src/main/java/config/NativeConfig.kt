package config

/**
 * Whether the full-news request asks for the natively rendered article (native_flag 1) or not.
 * Native rendering is on unless something turns it off.
 */
object NativeConfig {
    @Volatile
    var disabled = false

    @JvmStatic
    fun isDisabled(): Boolean = disabled
}
