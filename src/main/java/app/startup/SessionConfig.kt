package app.startup

import preload.PreloadManager

/**
 * What a session start hands the token preload (AppConfig2.onActivityStarted): the start only
 * warms the session token, so nobody waits for its result.
 */
object SessionConfig {
    val config: PreloadManager.PreloadListener? = null
}
