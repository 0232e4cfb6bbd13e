/*
 * On a share click, logs a Share_Click analytics event with the news id and report keyword, then
 * opens the share screen for that news from the clicked view's context.
 */
package app.city

import android.view.View
import com.telrenia.android.localnews.model.News
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import app.util.Analytics
import app.util.openShareActivity

internal class ShareClickHandler(private val news: News) :
    Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(view: View) {
        Analytics.logEventWithArgs(
            "Share_Click",
            "Loction", "Video",
            "NewsID", news.newsId.toString(),
            "KeyWord", news.reportKeyword)
        view.context.openShareActivity(news)
    }
}
