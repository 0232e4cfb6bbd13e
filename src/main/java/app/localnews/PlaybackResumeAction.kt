/*
 * A callable that reloads the host's current page through its view model.
 */
package app.localnews

import app.home.jobs.loadPage

class PlaybackResumeAction(
    private val host: LocalFragment,
) : Function0<Unit> {
    override fun invoke() {
        host.viewModel.loadPage(host.page)
    }
}
