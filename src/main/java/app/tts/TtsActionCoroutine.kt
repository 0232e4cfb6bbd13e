/*
 * Handles the action intents from the news text-to-speech notification and controls: stop, back,
 * play/pause toggle, pause and next. Each branch changes TtsManager or the receiver's shared
 * companion state (currentNews, notificationShown), then posts a TTSPlayEvent through the app
 * EventViewModel so observers learn whether playback is running. The function suspends because one
 * replay path waits before restarting speech.
 */
package app.tts

import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.TTSPlayEvent
import app.util.Analytics
import app.util.TtsManager
import app.util.isRepeatClick as isTapWithinSecond
import kotlinx.coroutines.delay
import app.bus.AppViewModelHolder
import app.bus.EventViewModel
import app.tts.TtsPushReceiver.Companion.currentNews
import app.tts.TtsPushReceiver.Companion.notificationShown

/**
 * The event carries the current news id, or null when nothing is loaded. Nothing is posted when
 * the holder has no EventViewModel.
 */
private fun postPlayEvent(isPlay: Boolean) {
    val event = TTSPlayEvent(isPlay, currentNews?.newsId)
    (AppViewModelHolder.eventViewModel as EventViewModel?)
        ?.post(false, TTSPlayEvent::class.java.name, event)
}

suspend fun TtsPushReceiver.ttsActionCoroutine(intent: Intent?, context: Context?) {
    if (intent == null) return
            // A missing intent or action ends the call with no state change and no event.
            when (intent.action ?: return) {
                "com.telrenia.android.localnews.jp_INTENT_KEY_STOP" -> {
                    TtsManager.tts?.stop()
                    // Because currentNews is cleared first, the stop event posted below carries a
                    // null news id.
                    currentNews = null
                    // 释放一些资源，
                    notificationShown = false
                    // id of the TTS playback notification
                    NotificationManagerCompat.from(NewsApplication.INSTANCE)
                        .cancel(10002)
                    postPlayEvent(false);
                }
                "com.telrenia.android.localnews.jp_INTENT_KEY_PRE" -> {
                    stopAudioService()
                    // stopAudioService has already run before this check, so a tap judged a repeat
                    // still stops the audio service but is otherwise dropped.
                    if (isTapWithinSecond()) {
                        return
                    }

                    Analytics.logEvent("Sum_ListenNewsPush_Back_Click")
                    // With no context, no news is skipped, yet a playing event is still posted.
                    context?.let { skipToNextNews(it) }
                    postPlayEvent(true)
                }
                "com.telrenia.android.localnews.jp_INTENT_KEY_PLAY" -> {
                    stopAudioService()
                    if (isTapWithinSecond()) {
                        return
                    }

                    val needReport = intent.getBooleanExtra("fromNewsDetail", false)
                    val isFloatView = intent.getBooleanExtra("isFloatView", false)
                    // An available engine means this tap is a pause. Otherwise it starts playback.
                    if (TtsManager.isAvailable()) {
                        // 停止播放
                        TtsManager.release()
                        // Taps from inside the app report paused for the float view or when the
                        // pending news is the current one. Otherwise a different article was
                        // tapped, so it is replayed.
                        if (needReport) {
                            Analytics.logEvent("Sum_ListenNewsApp_Pause_Click")
                            if (isFloatView) {
                                postPlayEvent(false);
                            } else if (TtsPushReceiver.isPendingNewsCurrent()) {
                                postPlayEvent(false);
                            } else if (context != null) {
                                // 延时重新播放
                                delay(100)
                                onPlayClick(
                                    context,
                                    needReport,

                                    false,
                                )
                                postPlayEvent(true);
                                // Returning here skips the paused-notification refresh below,
                                // since playback has just been restarted.
                                return
                            }
                        } else {
                            postPlayEvent(false);
                            Analytics.logEvent("Sum_ListenNewsPush_Pause_Click")
                        }
                        // Reached by every pause path except the replay, including the in-app path
                        // when context is null.
                        showNotification(NewsApplication.INSTANCE.applicationContext, false)
                    } else {
                        // Without a context, nothing plays and no event is posted.
                        val context = context ?: return
                        onPlayClick(
                            context,
                            needReport,
                            isFloatView
                        )
                        postPlayEvent(true);
                    }
                }
                "com.telrenia.android.localnews.jp_INTENT_KEY_PAUSE" -> {
                    // Unlike the toggle, this only stops speech without releasing the engine, and
                    // currentNews stays set, so the event keeps the news id.
                    TtsManager.tts?.stop()
                    postPlayEvent(false);
                    showNotification(NewsApplication.INSTANCE.applicationContext, false)
                }
                "com.telrenia.android.localnews.jp_INTENT_KEY_NEXT" -> {
                    stopAudioService()
                    if (isTapWithinSecond()) {
                        return
                    }
                    Analytics.logEvent("Sum_ListenNewsPush_Next_Click")
                    // Follows the same repeat-tap and null-context rules as the back action.
                    context?.let { playNextNews(it) }
                    postPlayEvent(true);
                }
    }
}
