/*
 * Shows message as the title of a dialog that cannot be cancelled by back press or outside touch,
 * and passes taps on both OK and Cancel to clickListener.
 */
package app.ui.dialog

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.resources.BaseDialogFragment
import app.ui.binding.CommonDialogBinding

class CommonDialog : BaseDialogFragment<ViewBinding>() {
    var clickListener: View.OnClickListener? = null
    var message: String = "null"

    override fun createBinding(): ViewBinding {
        return CommonDialogBinding.inflate(LayoutInflater.from(context))
    }

    override fun initViews() {
        (binding as CommonDialogBinding?)?.tvTitle?.text = message
        setCancelable(false)
    }

    override fun initListeners() {
        (binding as CommonDialogBinding?)?.let {
            // Both buttons call the same listener, so it must tell them apart by the view it
            // receives; with no listener set, taps do nothing.
            it.btnOk.setOnClickListener { v -> clickListener?.onClick(v) }
            it.btnCancel.setOnClickListener { v -> clickListener?.onClick(v) }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
