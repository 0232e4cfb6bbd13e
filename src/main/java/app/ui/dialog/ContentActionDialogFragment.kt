package app.ui.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.resources.BaseDialogFragment
import app.ui.binding.DialogCommentMoreBinding
import app.util.setThrottledClickListener
import app.util.showLoadingView
import com.telrenia.android.localnews.jp.R
import kotlinx.coroutines.launch

/**
 * The actions on the user's own post or election post (long press in its lists): copy its text,
 * or delete it on the server after a confirmation (see delUserContent).
 */
class ContentActionDialogFragment(
    val objectId: Long,
    val objectType: Int,
    val content: String
) : BaseDialogFragment<ViewBinding>() {

    /** The loading dialog shown while the delete request runs. */
    val factoryLazy = lazy { AppealViewModel() }

    override fun createBinding(): ViewBinding = DialogCommentMoreBinding.inflate(LayoutInflater.from(context))

    override fun initListeners() {
        val binding = binding as DialogCommentMoreBinding? ?: return
        binding.clRootContent.setThrottledClickListener { dismissDialog() }
        binding.llCopy.setThrottledClickListener {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("", content))
            showLoadingView(R.string.App_Share_Copied)
            dismissDialog()
        }
        binding.llDel.setThrottledClickListener {
            CommonTitleBtnDialog(R.string.App_Comment_delete, R.string.App_Comment_Suredelete, onOk = {
                lifecycleScope.launch { delUserContent() }
            }).showDialog(parentFragmentManager)
        }
    }
}
