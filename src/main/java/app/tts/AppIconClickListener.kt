/*
 * Handles a click on a view by logging an analytics event and, when TtsPushReceiver holds a
 * current news item, opening ListenNewsFullPlayActivity for that item's id.
 */
package app.tts

import android.view.View
import app.runtime.Lambda
import app.util.Analytics
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.ui.home.news.ListenNewsFullPlayActivity

object AppIconClickListener : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(view: View) {
        Analytics.logEvent2("Sum_ListenNewsApp_AppIcon_Click")
        val currentNews = TtsPushReceiver.currentNews
        // With no current item, the click only logs the event and opens nothing.
        if (currentNews != null) {
            ListenNewsFullPlayActivity.Companion.launch(NewsApplication.INSTANCE, currentNews.newsId)
        }
    }
}
