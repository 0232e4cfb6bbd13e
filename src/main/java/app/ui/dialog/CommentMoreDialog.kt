/*
 * Shows an action menu for one comment, with copy and delete. A tap on the root content only
 * dismisses. Copy puts the comment text on the clipboard, shows a copied message and dismisses.
 * Delete opens a CommonTitleBtnDialog whose confirm and cancel runnables, CommentDeleteConfirm and
 * CommentDeleteCancel, are each built with this dialog.
 */
package app.ui.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.resources.BaseDialogFragment
import app.ui.binding.DialogCommentMoreBinding
import app.util.Analytics
import app.util.setThrottledClickListener
import app.util.showLoadingView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News

/** The defaults give the no-argument constructor a restored dialog is made with (BaseDialogFragment then dismisses it). */
class CommentMoreDialog(
    val index: Int = 0,
    val news: News = News(),
    val commentId: Long = 0,
    val parentId: Long = 0,
    val content: String = ""
) :
    BaseDialogFragment<ViewBinding>() {
    override fun registerResultLauncher() {
    }

    val adapterLazy = lazy {
        AppealViewModel()
    }

    /**
     * Built with the application context when the object is constructed, so it does not depend on
     * the fragment being attached.
     */
    val newsDb = NewsDb.getInstance(NewsApplication.appContext())

    override fun initListeners() {
        // A null binding returns before any listener is set.
        val binding = binding as DialogCommentMoreBinding? ?: return
        binding.clRootContent.setThrottledClickListener {
            dismissDialog()
        }
        binding.llCopy.setThrottledClickListener {
            Analytics.logEvent("Comment_More_Copy")
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("", content)
            clipboard.setPrimaryClip(clip)
            showLoadingView(R.string.App_Share_Copied)
            dismissDialog()
        }
        binding.llDel.setThrottledClickListener {
            val dialog = CommonTitleBtnDialog(R.string.App_Comment_delete,
                R.string.App_Comment_Suredelete,
                commonBtn3AfterRunnable = app.ui.dialog.CommentDeleteConfirm(this),
                commonBtn3BeforeRunnable = app.ui.dialog.CommentDeleteCancel(this))
            // Shown on the parent manager, so the confirm dialog is not a child of this fragment.
            dialog.showDialog(parentFragmentManager)
        }
    }

    override fun createBinding(): ViewBinding {
        return DialogCommentMoreBinding.inflate(LayoutInflater.from(context))
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
