/*
 * Opens the media home screen for a news item's mediaId when the row is clicked. It finds the
 * hosting Activity by unwrapping the row's context, and opens nothing when no Activity is found or
 * mediaId is 0.
 */
package app.newslist

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity

class OpenMediaClick(
    private val owner: ImageLoadViewHolder,
    private val news: News
): (View) -> Unit {
    override fun invoke(it: View) {
        val activity = owner.binding.root.context.getActivity()
        if (activity != null && news.mediaId != 0) {
            MediaHomeActivity.start(
                activity,
                news.mediaId,
                true
            )
        }
    }
}

/** The activity behind a view's context (unwrapping ContextWrappers), or null. */
internal fun Context.getActivity(): Activity? {
    var context: Context? = this
    // Each ContextWrapper is peeled through baseContext until an Activity appears; reaching a
    // context that is not a wrapper ends the loop and returns null.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}
