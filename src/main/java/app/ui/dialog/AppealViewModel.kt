/*
 * A dialog fragment that shows an optional tip line. setTip stores the text in the fragment
 * arguments, and initViews reads it back from there, showing the text view with the tip or hiding
 * the view when the tip is absent or empty.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.resources.BaseDialogFragment
import ui.binding.RootTextBinding

class AppealViewModel : BaseDialogFragment<ViewBinding>() {

    val tipKey = "ex_key_tip"

    override fun createBinding(): ViewBinding {
        return RootTextBinding.inflate(LayoutInflater.from(context), null, false)
    }

    override fun initViews() {
        val tip = arguments?.getString(tipKey) ?: ""
        (binding as RootTextBinding?)?.tvAdRequestCount?.apply {
            if (tip.isNotEmpty()) {
                visibility = View.VISIBLE
                text = tip
            } else {
                visibility = View.GONE
            }
        }
    }

    override fun initListeners() {

    }

    /**
     * False while no dialog exists yet as well as when it is hidden.
     */
    val isShowing: Boolean
        get() = dialog?.isShowing == true

    /** Closes the loading dialog once the work it waits on is done. */
    fun dismissLoading() = dismissDialog()


    /**
     * Replaces any earlier arguments with a bundle holding only the tip, and updates no view
     * already built, so the text appears only when initViews next reads the arguments.
     */
    fun setTip(tip: String) {
        arguments = Bundle().apply {
            putString(tipKey, tip)
        }
    }
}
