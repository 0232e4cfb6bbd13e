/*
 * Shows a two-button dialog whose title, message and OK/cancel labels come from string resources,
 * and each button runs its optional callback before closing. The secondary constructor adapts a
 * Runnable for the OK action.
 */
package app.ui.dialog

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.resources.BaseDialogFragment
import app.ui.binding.CommonTitleBtnBinding
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.jp.R

class CommonTitleBtnDialog(
    private val titleRes: Int,
    private val messageRes: Int,
    private val okRes: Int = R.string.App_Comment_Yes,
    private val onOk: (() -> Unit)? = null,
    private val onCancel: (() -> Unit)? = null,
) : BaseDialogFragment<ViewBinding>() {

    /** OK runs commonBtn3AfterRunnable, cancel runs commonBtn3BeforeRunnable. */
    constructor(
        titleRes: Int,
        messageRes: Int,
        commonBtn3AfterRunnable: Runnable?,
        commonBtn3BeforeRunnable: (() -> Unit)?,
    ) : this(
        titleRes, messageRes, R.string.App_Comment_Yes,
        commonBtn3AfterRunnable?.let { r -> { r.run() } },
        commonBtn3BeforeRunnable,
    )

    private val cancelRes = R.string.App_Comment_Cancel

    override fun createBinding(): ViewBinding {
        return CommonTitleBtnBinding.inflate(LayoutInflater.from(context))
    }

    override fun initViews() {
        // Returns without setting up any view when binding is null.
        val mBinding = binding as CommonTitleBtnBinding? ?: return
        mBinding.tvTitle.setText(titleRes)
        mBinding.tvContent.setText(messageRes)
        mBinding.btnOk.setText(okRes)
        // Each button runs its callback first, then clears dismissListener, then dismisses. A null
        // callback is skipped.
        mBinding.btnOk.setThrottledClickListener {
            onOk?.invoke()
            dismissListener = null
            dismissDialog()
        }
        mBinding.btnCancle.setText(cancelRes)
        mBinding.btnCancle.setThrottledClickListener {
            onCancel?.invoke()
            dismissListener = null
            dismissDialog()
        }
    }

    override fun initListeners() {
    }
}
