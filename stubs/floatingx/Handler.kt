// Stand-in for the floating-window library (FloatingX; not served here): the provider kind that
// shows the window as a view inside the current activity.
package handler

import app.floating.PlatformProvider
import assist.BaseFxHelper

interface ViewHandler<out F : BaseFxHelper> : PlatformProvider<F> {
    /** null when the handler can't tell whether the view shows. */
    fun isActive(): Boolean?
    /** Creates the view in the current activity; false when the activity may not hold it. */
    fun attach(): Boolean
    fun detach()

    override fun isVisible(): Boolean? = isActive()
    override fun canShow(): Boolean = attach()
    override fun hide() = detach()
}
