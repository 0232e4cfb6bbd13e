/*
 * On resume, reloads news unless isImageClickThrottled reports true.
 */
package app.topic

import app.util.isImageClickThrottled

class ResumeAction(private val fragment: TopicFragment) : Function0<Unit> {
    override fun invoke(): Unit {
        if (isImageClickThrottled()) {
            return
        }
        fragment.loadNews()
    }
}
