package app.newsdetail

import android.view.View
import app.ui.binding.VoicePlayerBinding
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment

/**
 * The voice player's play/pause (kind 1: the bar's control, kind 2: the play button): pauses a
 * playing voice, else plays it, from the start when it had ended. The player's listener redraws
 * the buttons.
 */
class VoiceClickListener(
    private val fragment: NewsDetailBaseFragment<*>,
    private val binding: VoicePlayerBinding,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val player = when (fragment) {
            is NewsDetailFragment -> fragment.player
            is NewsPlayerHolder -> fragment.player
            else -> null
        } ?: return
        if (player.isPlaying) {
            player.pause()
        } else {
            if (player.currentPosition >= player.duration) {
                player.seekTo(0L)
                binding.progressBar.progress = 0
            }
            player.play()
        }
    }
}

/** The other detail version's name for it. */
typealias PlayPauseClickAction = VoiceClickListener
