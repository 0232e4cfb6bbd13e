package app.newsdetail

import android.widget.SeekBar

/** The voice bar of NewsDetailFragment: seeks its player to the released position (the bar counts seconds). */
class PlaybackSeekListener(private val host: NewsDetailFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (seekBar != null) {
            host.player?.seekTo(seekBar.progress * 1000L)
        }
    }
}
