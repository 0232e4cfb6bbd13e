package session

/** Per-session flags that the splash clears at each new launch. */
object SessionFlags {
    @JvmField
    var refreshDone: Boolean = false

    @JvmField
    var popupShown: Boolean = false
}
