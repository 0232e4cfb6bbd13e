/*
 * Click callback that ignores the clicked view. It forwards the media's id and current follow
 * flag, with the constant 5, to the activity's view model.
 */
package app.media.home

import android.view.View
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity

class FollowClickHandler(private val activity: MediaHomeActivity, private val media: NewsMedia) :
    Function1<View?, Unit?> {
    override operator fun invoke(view: View?): Unit {
        activity.viewModel.markMediaFollow(media.mediaId, media.follow, 5)
    }
}
