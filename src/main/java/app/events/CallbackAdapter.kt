/*
 * Sends two unrelated callbacks to the object held in owner: a fragment result finishes a pending
 * app update, and a swipe refresh reloads comments. Each method casts owner to the type it needs.
 */
package app.events

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.util.Analytics
import app.util.AppUpdateChecker
import com.telrenia.android.localnews.ui.comment.CommentListFragment

class CallbackAdapter(@JvmField val owner: Any?) :
  SwipeRefreshLayout.OnRefreshListener,
  FragmentResultListener {

  override fun onFragmentResult(requestKey: String, result: Bundle) {
    val checker = owner as AppUpdateChecker
    if (requestKey == "install_dialog_request_key") {
      Analytics.logEvent("Sum_UpdateInstallPush_Click")
      checker.appUpdateManager?.completeUpdate()
      val fragment = checker.installDialog
      if (fragment != null) {
        // Clears the stored result so the same install confirmation is not delivered again.
        fragment.parentFragmentManager.clearFragmentResult("install_dialog_request_key")
      }
    }
  }

  override fun onRefresh() {
    val fragment = owner as CommentListFragment
    fragment.loadComments(true)
  }
}

