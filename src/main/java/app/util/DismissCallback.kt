/*
 * On dismiss, marks the owning queue as not showing, clears its current item, then asks it to show
 * the next.
 */
package app.util

import app.resources.Dismissible
import java.util.Objects

class DismissCallback(private val owner: DialogQueueManager) : Dismissible {
    override fun dismiss() {
        owner.isShowing = false
        val tag = owner.tag
        Objects.toString(owner.currentItem)
        owner.currentItem = null
        owner.showNext()
    }
}
