package app.localnews

/**
 * The local news page's scroll listener asks for the next page through this, as the
 * followed-city page does with refreshNews(1).
 */
class LoadRefreshCallback(private val fragment: LocalNewsFragment) : () -> Unit {
    override fun invoke() {
        fragment.requestRefresh(1)
    }
}
