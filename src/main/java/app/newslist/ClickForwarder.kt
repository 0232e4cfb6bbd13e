/*
 * Click handler that passes the clicked view and its fixed tag to the host's onClickListener.
 */
package app.newslist

import android.view.View

class ClickForwarder(
    private val host: ItemClickHolder,
    private val tag: String
) : (View) -> Unit {
    override fun invoke(v: View) {
        host.onClickListener.invoke(v, tag)
    }
}
