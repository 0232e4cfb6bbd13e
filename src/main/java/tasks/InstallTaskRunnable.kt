/*
 * Every kind runs the same branch: it starts a tag search for the keyword in the activity, unless
 * the activity is finishing or destroyed.
 */
package tasks

import com.telrenia.android.localnews.ui.post.SelectSubjectActivity

class InstallTaskRunnable(
    @JvmField val target: Any,
    @JvmField val argument: Any,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            else -> {
                val activity = target as SelectSubjectActivity
                val keyWord = argument as String
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.startSearchTag(keyWord)
                }
            }
        }
    }
}
