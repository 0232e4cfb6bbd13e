/*
 * A loading dialog that can turn into a success state. setTip sets the text under the progress,
 * and showSuccess hides the progress, shows a success text, plays an animation, then dismisses
 * after one second and runs the given callback.
 */
package app.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.resources.BaseDialogFragment
import app.ui.binding.LoadingStateBinding2
import com.telrenia.android.localnews.jp.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoadingSuccessDialog : BaseDialogFragment<ViewBinding>() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.statusBarColor = Color.TRANSPARENT
        return dialog
    }

    override fun createBinding(): ViewBinding {
        return LoadingStateBinding2.inflate(LayoutInflater.from(context), null, false)
    }

    /**
     * Kept so a tip set before the binding exists is still applied when initViews runs.
     */
    private var tip: String? = null

    val isShowing: Boolean get() = dialog?.isShowing == true

    override fun initViews() {
        tip?.let { (binding as LoadingStateBinding2?)?.textView?.text = it }
    }

    /** The text shown under the progress while loading. */
    fun setTip(text: String) {
        tip = text
        (binding as LoadingStateBinding2?)?.textView?.text = text
    }

    override fun initListeners() {
    }

    fun showSuccess(afterDismiss: () -> Unit) {
        val binding = binding as LoadingStateBinding2?
        binding?.progressBar?.visibility = View.GONE
        binding?.textView?.text = getString(R.string.App_Common_Action_Success)
        binding?.lottieView?.visibility = View.VISIBLE
        binding?.lottieView?.playAnimation()
        // Tied to the fragment lifecycle: if it is destroyed within the second, the coroutine is
        // cancelled and afterDismiss never runs.
        lifecycleScope.launch {
            delay(1000)
            // Anything thrown by dismiss is printed and dropped, so afterDismiss still runs.
            try {
                dismiss()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            afterDismiss()
        }
    }
}
