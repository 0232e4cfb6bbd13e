/*
 * Sends one click to one of two handlers picked by kind. Kind 0 passes a media click to a
 * FollowViewHolder's callback. Any other kind toggles playback of the player owned by a
 * NewsDetailFragment.
 */
package adapter

import android.view.View
import app.news.list.NewsFeedTrackEvent as ClickType
import app.newsdetail.NewsDetailFragment
import app.ui.binding.VoicePlayerBinding
import com.telrenia.android.localnews.model.NewsMedia

class DispatchClickListener(
        val owner : Any,
        val target : Any,
        val kind : Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // The owner and target are cast without checks, so a kind that doesn't match the
            // objects passed in throws ClassCastException when clicked.
            0 -> (owner as FollowViewHolder).onClickListener(
                    view,
                    target as NewsMedia,
                    ClickType.CLICK_MEDIA
            )
            else -> {
                (owner as NewsDetailFragment).run {
                    val vb = target as VoicePlayerBinding
                    // If the fragment has no player yet, the click does nothing.
                    val p = player ?: return
                    if (p.isPlaying) {
                        p.pause()
                    } else {
                        // Restart from the beginning once playback has reached the end
                        if (p.currentPosition >= p.duration) {
                            // The progress bar is reset by hand together with the seek, so the UI
                            // shows the restart at once.
                            p.seekTo(0)
                            vb.progressBar.progress = 0
                        }
                        player?.play()
                    }
                }
            }
        }
    }
}
