/*
 * Posts a ScrollTask for the position onto the fragment's root view, returning null without a
 * binding and Unit if posting throws.
 */
package app.home.push

import app.ui.dialog.ScrollTask

class ScrollToNewsIdPost
(private val fragment: PushNewsFragment, private val position: Int) {

    fun invokeSuspend():Any? {
        try {
            return fragment.binding?.root?.post(ScrollTask(fragment, position, 1))
        } catch (e: Throwable) {
            e.printStackTrace()
            return Unit
        }
    }
}
