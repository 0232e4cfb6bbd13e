package insert

/** Interstitial ("insert") ad state of the running launch; the splash clears it at each launch. */
object InsertAdState {
    /** Interstitials shown in scenes since the launch. */
    @JvmField
    var sceneShowCount: Int = 0
}
