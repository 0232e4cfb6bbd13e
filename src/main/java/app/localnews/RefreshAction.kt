/*
 * Wraps a host as a no-argument function that asks it to refresh news.
 */
package app.localnews

class RefreshAction(
    private val owner: RefreshableHost,
) : () -> Unit {
    override fun invoke() {
        owner.refreshNews()
    }
}
