/*
 * Shows a progress bar that fills over about two seconds and then closes the dialog itself.
 */
package app.ui.dialog

import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.resources.BaseDialogFragment
import app.ui.binding.ProgressRowBinding
import app.util.AppDispatchers
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoadVideoInsertDialog : BaseDialogFragment<ViewBinding>() {

    override fun createBinding(): ViewBinding {
        return ProgressRowBinding.inflate(LayoutInflater.from(context))
    }

    override fun initViews() {
        lifecycleScope.launch(AppDispatchers.dispatcher) {
            try {
                // Advance the progress every 300 ms until the duration has passed, then close
                val duration = 2000L
                // times starts at 0 and gains 300 before each 300 ms wait. The loop therefore runs
                // seven times, shows 15, 30, up to 105 percent, and ends after about 2100 ms.
                val times = Ref.LongRef()
                while (times.element <= duration) {
                    times.element += 300
                    delay(300)
                    // binding is read again on each tick. A null binding skips that tick's update,
                    // but the count still advances.
                    val bind = binding as ProgressRowBinding?
                    if (bind != null) {
                        // The progress value is written on the main thread.
                        withContext(Dispatchers.Main) {
                            ProgressUpdateCoroutine(bind, times, duration).update()
                        }
                    }
                }
                dismissDialog()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun initListeners() {
    }
}
