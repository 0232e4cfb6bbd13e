package app.ui.dialog

import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

// Starts the dialog's work in the lifecycle scope of its host activity
class ActivityScopeLaunch(val dialog: CommentMoreDialog) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        // requireActivity throws if the dialog is not attached, so invoke this only while it is.
        val activity = dialog.requireActivity()
        activity.lifecycleScope.launch {
        }
    }
}
