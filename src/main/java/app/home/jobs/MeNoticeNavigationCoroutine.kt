/*
 * Shows the notice badge unless MainActivity records NoticeFragment as the current fragment, in
 * which case the badge is cleared instead.
 */
package app.home.jobs

import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.NoticeFragment

class MeNoticeNavigationCoroutine(private val fragment: MeFragment) {
    suspend fun run() {
        if (MainActivity.currentFragmentName != NoticeFragment::class.java.name) {
            fragment.viewModel.showNoticeBadge()
        } else {
            fragment.viewModel.cleanNewsNoticeBadge()
        }
    }
}
