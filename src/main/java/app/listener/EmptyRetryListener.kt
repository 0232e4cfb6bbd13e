package app.listener

import android.view.View
import app.topic.TopicNewsFragment

/**
 * The retry button of a list's no-network view. [kind] 3 is the topic list, which queues a reload.
 */
class EmptyRetryListener(private val fragment: TopicNewsFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 3) {
            fragment.enqueueRefresh()
        }
    }
}
