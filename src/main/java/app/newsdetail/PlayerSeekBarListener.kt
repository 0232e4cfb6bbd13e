/*
 * Seeks the holder's player only when the user releases the seek bar, using the bar's progress
 * times 1000, so progress 30 becomes seekTo(30000). Nothing happens while dragging or when there
 * is no player.
 */
package app.newsdetail

import android.widget.SeekBar

class PlayerSeekBarListener(private val host: NewsPlayerHolder) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (seekBar != null) {
            this.host.player?.seekTo(seekBar.progress * 1000L)
        }
    }
}
