/*
 * Maps an integer player state code to a label that puts the number before a short name, such as
 * "1 playing".
 */
package app.video

class PlayerStateDescriber {

    fun describeState(playerState: Int): String {
        val state: String
        when (playerState) {
            -1 -> state = "-1 unStart"
            0 -> state = "0 ended"
            1 -> state = "1 playing"
            2 -> state = "2 paused"
            3 -> state = "3 buffering"
            5 -> state = "5 cued"
            else -> state = playerState.toString()
        }

        return state
    }


}
