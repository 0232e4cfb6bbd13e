/*
 * A zero-argument callback that triggers the fragment's feed refresh.
 */
package app.feed.follow

internal class RefreshFollowAction(private val fragment: FollowNewsFragment) : Function0<Unit> {
  override fun invoke() {
    fragment.refreshFeed()
  }
}
