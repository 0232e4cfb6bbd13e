/*
 * Handles a click on the media name in a news action bar by opening that news item's media home
 * screen, if an activity can be found from the bar's context.
 */
package app.city

import android.view.View
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import app.ui.binding.NewsActionBarBinding
import app.util.ActivityUtils
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class MediaNameClickHandler(private val binding: NewsActionBarBinding, private val news: News) :
    Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        val activity = ActivityUtils.findActivity(binding.rootView.context) ?: return
        if (news.mediaId != 0) {
            MediaHomeActivity.start(activity, news.mediaId, true)
        }
    }
}
