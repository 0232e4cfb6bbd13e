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
            1 -> {
                newsCard.news?.onlyIdTitle()
                val newsCard1 = newsCard
                val binding = newsCard1.binding
                binding.lottiePause.isVisible = true
                binding.lottiePause.playAnimation()
                binding.seekBarMode.setState(PlayerState.NORMAL)
                binding.dividerView.layoutParams.height =
                    dpToPx(5).toInt()
                binding.webView.evaluateJavascript("javascript:pause()", TitleCheckCallback(newsCard1))
            }
            2 -> {
                newsCard.news?.onlyIdTitle()
                NewsApplication.stopBackgroundAudio()
                val newsCard2 = newsCard
                val binding2 = newsCard2.binding
                binding2.lottiePause.isVisible = false
                binding2.lottiePlay.isVisible = true
                binding2.lottiePlay.playAnimation()
                binding2.webView.evaluateJavascript("javascript:play()", NewsTitleReceiver(newsCard2))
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
