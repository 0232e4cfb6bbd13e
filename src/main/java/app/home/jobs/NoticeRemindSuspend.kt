/*
 * A suspending wrapper that fetches the notice reminder through MeViewModel.
 */
package app.home.jobs

class NoticeRemindSuspend(private val meViewModel: MeViewModel) {
    suspend fun run() {
        meViewModel.fetchNoticeRemind()
    }
}
