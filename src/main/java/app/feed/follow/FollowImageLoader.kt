/*
 * Handles only the cached-image event. When the payload is a News and the view a
 * ShapeableImageView, it hands both to loadFail with the fragment's lifecycle scope; anything else
 * is ignored.
 */
package app.feed.follow

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News

import app.news.list.NewsFeedTrackEvent
import app.util.loadFail

/**
 * 加载缓存中的图片
 */
internal class FollowImageLoader(val fragment: FollowNewsFragment) :
  Function3<View, Any, NewsFeedTrackEvent, Unit> {
  override fun invoke(view: View, any: Any, type: NewsFeedTrackEvent) {
    if (type == NewsFeedTrackEvent.LOAD_CACHE_IMAGE) {
      if (any is News && view is ShapeableImageView) {
        loadFail(any, view, fragment.lifecycleScope)
      }
    }
  }
}
