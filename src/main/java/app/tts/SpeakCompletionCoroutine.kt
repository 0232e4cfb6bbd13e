/*
 * Runs once speech finishes: premium users go on to the next news item, and all other users get a
 * pause broadcast.
 */
package app.tts

import app.util.Analytics
import com.telrenia.android.localnews.NewsApplication

internal suspend fun TtsPushReceiver.speakCompletionCoroutine() {
    if (Analytics.isPremiumUser()) {
        playNextNews(NewsApplication.INSTANCE.applicationContext)
    } else {
        TtsPushReceiver.sendPauseBroadcast()
    }
}
