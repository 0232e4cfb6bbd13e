/*
 * No-argument callback that runs the owning fragment's refreshData.
 */
package app.news.list

class RefreshAction internal constructor(private val owner: BaseListFragment) : Function0<Unit> {
    override fun invoke() {
        owner.refreshData()
    }
}
