package app.util

import android.view.View
import androidx.fragment.app.FragmentManager
import app.resources.BaseDialogFragment
import java.util.LinkedList

/**
 * Shows a screen's queued dialogs one after another while the screen is resumed: each dialog's
 * dismiss (DismissCallback, or onDismissed from the dialogs that report it themselves) shows the
 * next.
 */
class DialogQueueManager {
    val dialogQueue = LinkedList<Any>()
    var fragmentManager: FragmentManager? = null
    var from: String = ""
    var view: View? = null
    var isResumed = false
    var isShowing = false
    var currentItem: Any? = null
    val tag: String? get() = currentItem?.javaClass?.simpleName

    fun add(dialog: Any) {
        dialogQueue.add(dialog)
    }

    // MainActivity's startup code uses these names for the same queue.
    val queue get() = dialogQueue
    var currentDialog: Any?
        get() = currentItem
        set(value) { currentItem = value }
    var container: View?
        get() = view
        set(value) { view = value }

    fun size() = dialogQueue.size

    fun enqueue(dialog: Any?) {
        dialog?.let { add(it) }
    }

    /** Lets the queue show its dialogs (the screen is ready) and shows the first. */
    fun open() {
        isResumed = true
        showNext()
    }

    fun showNext() {
        if (!isResumed || isShowing) return
        val manager = fragmentManager ?: return
        if (manager.isStateSaved) return
        val next = dialogQueue.poll() ?: return
        currentItem = next
        isShowing = true
        if (next is BaseDialogFragment<*>) {
            next.showWithDismissListener(manager, DismissCallback(this))
        } else {
            onDismissed()
        }
    }

    /** Shows the next queued dialog unless one is up (the weather screen's name for showNext). */
    fun tryShowNext() = showNext()

    fun onDismissed() {
        isShowing = false
        currentItem = null
        showNext()
    }
}
