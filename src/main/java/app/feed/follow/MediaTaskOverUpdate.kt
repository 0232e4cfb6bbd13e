/*
 * Reloads followed media from the view model unless the event's size is zero.
 */
package app.feed.follow

import com.telrenia.android.localnews.core.eventbus.MediaTaskOverEvent

internal suspend fun FollowNewsFragment.mediaTaskOverUpdate(event: MediaTaskOverEvent) {
  if (event.size != 0) {
    viewModel.loadFollowMedia()
  }
}
