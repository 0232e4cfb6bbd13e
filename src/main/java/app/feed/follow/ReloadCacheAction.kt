package app.feed.follow

internal class ReloadCacheAction(val fragment: FollowFragment) : Function0<Unit> {
  override fun invoke() {
    fragment.viewModel.loadNews(fragment.page)
  }
}
