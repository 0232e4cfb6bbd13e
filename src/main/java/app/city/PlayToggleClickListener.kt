/*
 * Handles a tap on a video card by reading the card's playState. In state 1 it shows the pause
 * animation, resets the seek bar, thickens the divider and runs the page's pause() script. In
 * state 2 it stops background audio, shows the play animation and runs play(). Every other state
 * does nothing.
 */
package app.city

import android.view.View
import androidx.core.view.isVisible
import app.comment2.PlayerState
import app.util.dpToPx
import com.telrenia.android.localnews.NewsApplication
import kotlin.jvm.internal.Lambda

class PlayToggleClickListener(
    private val newsCard: VideoFeedAdapter.WebViewHolder,
) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(it: View) {
        when (newsCard.playState) {
            -1 -> {}
            0 -> {}
            // State 1 sets the divider to 5 dp, then asks the page to pause. TitleCheckCallback
            // receives the card and the script's result.
            1 -> {
                newsCard.news?.onlyIdTitle()
                val card = newsCard
                val binding = card.binding
                binding.lottiePause.isVisible = true
                binding.lottiePause.playAnimation()
                binding.seekBarMode.setState(PlayerState.NORMAL)
                binding.dividerView.layoutParams.height =
                    dpToPx(5).toInt()
                binding.webView.evaluateJavascript("javascript:pause()", TitleCheckCallback(card))
            }
            // Background audio is stopped before play() runs, so the two don't sound together. The
            // pause animation is hidden and the play animation is shown.
            2 -> {
                newsCard.news?.onlyIdTitle()
                NewsApplication.stopBackgroundAudio()
                val card = newsCard
                val binding = card.binding
                binding.lottiePause.isVisible = false
                binding.lottiePlay.isVisible = true
                binding.lottiePlay.playAnimation()
                binding.webView.evaluateJavascript("javascript:play()", NewsTitleReceiver(card))
            }
            3 -> {}
            5 -> {
            }
            else -> {
                newsCard.playState.toString()
            }
        }
    }
}
