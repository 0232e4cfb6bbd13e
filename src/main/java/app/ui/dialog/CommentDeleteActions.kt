package app.ui.dialog

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** The comment "more" dialog is the one DelCommentJob deletes from. */
typealias DelCommentDialog = CommentMoreDialog

/** The delete confirmation's OK: deletes the dialog's comment (DelCommentJob). */
class CommentDeleteConfirm(private val dialog: CommentMoreDialog) : Runnable {
    override fun run() {
        dialog.lifecycleScope.launch { DelCommentJob(dialog).run() }
    }
}

/** The delete confirmation's cancel: the comment stays and the "more" dialog closes. */
typealias CommentDeleteCancel = DismissAction
