/*
 * On a post-user-content event, shows the turn-on-message-push dialog in the activity's fragment
 * manager, passing "Ugc" and null; the event's contents aren't read.
 */
package app.resources

import app.ui.dialog.TurnOnMessagePushDialog
import com.telrenia.android.localnews.core.eventbus.PostUserContentEvent
import com.telrenia.android.localnews.ui.MainActivity

class UgcEventHandler(private val activity: MainActivity) : (PostUserContentEvent) -> Unit {
    override fun invoke(event: PostUserContentEvent) {
        TurnOnMessagePushDialog.show(activity.supportFragmentManager, "Ugc", null)
    }
}
