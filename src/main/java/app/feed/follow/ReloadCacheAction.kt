/*
 * A callback that reloads news for the fragment's current page key.
 */
package app.feed.follow

internal class ReloadCacheAction(val fragment: FollowNewsFragment) : Function0<Unit> {
  override fun invoke() {
    fragment.viewModel.loadNews(fragment.page)
  }
}
