package app.city

import app.video.PlayerStateDescriber

/** Describes the web player's states in the video pager's logs. */
object LogUtils {
    val playerStateDescriber = PlayerStateDescriber()
}
