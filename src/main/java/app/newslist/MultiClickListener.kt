/*
 * Dispatches a click by id to one of three actions on loosely typed arguments. Id 0 reports a top
 * story click through ForyouTopHolder. Id 1 marks a story read, redraws it and reports it. Any
 * other id toggles playback of a holder's player. The two untyped fields are cast inside each
 * branch, so callers must pair each id with matching argument types, or the click fails with a
 * cast error.
 */
package app.newslist

import android.view.View
import app.news.list.NewsFeedTrackEvent
import app.news.list.TopNewsViewHolder
import app.ui.binding.VoicePlayerBinding
import app.newsdetail.NewsPlayerHolder
import com.telrenia.android.localnews.model.News

class MultiClickListener(
    private val answer: Any,
    private val question: Any,
    private val id: Int
) : View.OnClickListener {

    /**
     * Builds the id 1 form, and the parameters go into the primary constructor in swapped order.
     */
    constructor(
        question: News,
        answer: TopNewsViewHolder
    ) : this(answer, question, 1) {
    }

    override fun onClick(v: View) {
        when (id) {
            0 -> {
                val holder = answer as ForyouTopHolder
                val item = question as News
                holder.onClickLister(v, item, NewsFeedTrackEvent.CLICK_FORYOU_TOP)
                return
            }
            1 -> {
                val item = question as News
                val holder2 = answer as TopNewsViewHolder
                // Setting isRead before refreshItem lets the redrawn row show the read state
                // before the click is reported.
                item.isRead = 1
                holder2.refreshItem(item)
                holder2.onClickListener(v, item, NewsFeedTrackEvent.CLICK_NEW)
                return
            }
            else -> {
                val holder3 = answer as NewsPlayerHolder
                val playView = question as VoicePlayerBinding
                val player = holder3.player
                // With no player nothing happens. A playing player pauses, and otherwise playback
                // resumes.
                if (player != null) {
                    if (player.isPlaying) {
                        player.pause()
                    } else {
                        // Restart from the beginning once playback has reached the end
                        if (player.currentPosition >= player.duration) {
                            player.seekTo(0L)
                            playView.progressBar.progress = 0
                        }
                        holder3.player?.play()
                    }
                }
                return
            }
        }
    }
}
