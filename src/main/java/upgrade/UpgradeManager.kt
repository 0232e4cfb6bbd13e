package upgrade

/**
 * The app's upgrade state: the broadcast action that tells the running process an upgrade of the app has started,
 * the listener told of it, and whether it is under way (the start then stops the process instead of starting work).
 */
object UpgradeManager {
    var action: String? = null
    var listener: Any? = null
    @Volatile
    private var upgrading = false

    fun isUpgrading(): Boolean = upgrading

    fun onUpgradeStarted() {
        upgrading = true
    }
}
