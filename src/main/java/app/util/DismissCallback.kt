package app.util

import app.resources.DismissListener
import java.util.Objects

class DismissCallback(private val owner: DialogQueueManager) : DismissListener {
    override fun dismiss() {
        owner.isShowing = false
        val tag = owner.tag
        Objects.toString(owner.currentItem)
        owner.currentItem = null
        owner.showNext()
    }
}
