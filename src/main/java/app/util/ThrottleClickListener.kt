/*
 * Runs action on the first click (time 0), on a click at least intervalMillis after the last
 * accepted one, or when the clock has gone back.
 */
package app.util

import android.view.View
import kotlin.jvm.internal.Ref

class ThrottleClickListener(
    private val lastClickTime: Ref.LongRef,
    private val intervalMillis: Long,
    private val action: (View) -> Unit
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val clickTime = System.currentTimeMillis()
        if ((lastClickTime.element == 0L) || (clickTime - lastClickTime.element).let {
                (it <= 0 || it >= intervalMillis)
            }) {
            lastClickTime.element = clickTime
            action(v)
        }
    }

}
