/*
 * showUserMenu fills the instance's fields and shows it. onCreateDialog builds the like label from
 * the lambdas and sends a tap on row 0 to likeClick and any other row to hiddenClick. Cancel only
 * closes the dialog.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.telrenia.android.localnews.jp.R

/** The menu on another user's comment: like or unlike it (with its count), or hide it; each choice dismisses it. */
class UserActionDialog : DialogFragment() {
    var userName: String = ""
    /**
     * These are lambdas, not values, so count and status are read when the dialog is built. A
     * recreated fragment keeps these defaults: an empty title, 0 likes and no-op clicks.
     */
    var likeCount: () -> Int = { 0 }
    var likeStatus: () -> Boolean = { false }
    var likeClick: () -> Unit = {}
    var hiddenClick: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // For example, a liked comment with 12 likes shows the App_Liked text followed by " (12)".
        val like = getString(if (likeStatus()) R.string.App_Liked else R.string.App_Like) + " (" + likeCount() + ")"
        return AlertDialog.Builder(requireContext())
            .setTitle(userName)
            .setItems(arrayOf(like, getString(R.string.App_Comment_Hide))) { _, which ->
                if (which == 0) likeClick() else hiddenClick()
            }
            .setNegativeButton(R.string.App_Comment_Cancel, null)
            .create()
    }

    companion object {
        /**
         * userId is used only in the fragment tag, for example UserActionDialog42, so menus for
         * different users get different tags.
         */
        fun showUserMenu(
            fragmentManager: FragmentManager,
            userId: Long,
            userName: String,
            likeCount: () -> Int,
            likeStatus: () -> Boolean,
            likeClick: () -> Unit,
            hiddenClick: () -> Unit
        ) {
            UserActionDialog().apply {
                this.userName = userName
                this.likeCount = likeCount
                this.likeStatus = likeStatus
                this.likeClick = likeClick
                this.hiddenClick = hiddenClick
            }.show(fragmentManager, UserActionDialog::class.java.simpleName + userId)
        }
    }
}
