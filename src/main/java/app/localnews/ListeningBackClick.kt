/*
 * On a tap in the listening dialog, logs the back click and broadcasts the previous-item intent
 * from the hosting activity.
 */
package app.localnews

import android.content.Intent
import android.view.View
import app.util.Analytics

class ListeningBackClick(
    private val fragment: ListenNewsPlayDialog,
) : (View) -> Unit {
    override fun invoke(it: View) {
        Analytics.logEvent2("ListeningPage_Back_Click")
        // Nothing is sent when the dialog has no activity.
        fragment.activity?.run {
            sendBroadcast(Intent("com.telrenia.android.localnews.jp_INTENT_KEY_PRE"))
        }
    }
}
