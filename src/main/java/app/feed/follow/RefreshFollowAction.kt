package app.feed.follow

internal class RefreshFollowAction(private val fragment: FollowFragment) : Function0<Unit> {
  override fun invoke() {
    fragment.refreshFeed()
  }
}
