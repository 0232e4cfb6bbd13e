/*
 * A callable that, when invoked, asks the host fragment to refresh.
 */
package app.localnews

class HostRefreshAction(
    private val host: LocalFragment,
) : Function0<Unit> {
    override fun invoke() {
        host.requestRefresh()
    }
}
