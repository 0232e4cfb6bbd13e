/*
 * Shows the RecommendNewsBinding layout as a dialog, inflated with a LayoutInflater from context,
 * adding no view setup or listeners.
 */
package app.ui.dialog

import android.view.LayoutInflater
import app.resources.BaseDialogFragment
import app.ui.binding.RecommendNewsBinding

class RecommendNewsDialog : BaseDialogFragment<RecommendNewsBinding>() {

    override fun createBinding(): RecommendNewsBinding =
        RecommendNewsBinding.inflate(LayoutInflater.from(context))

    override fun initViews() {}

    override fun initListeners() {}

}
