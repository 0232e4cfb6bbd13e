/*
 * On an add-shortcut event, asks the shortcut helper to add the activity's shortcut, but only
 * while the helper reports no earlier attempt.
 */
package app.resources

import app.util.AppShortcutHelper
import com.telrenia.android.localnews.core.eventbus.AddAppShortCutEvent
import com.telrenia.android.localnews.ui.MainActivity

class AddShortcutHandler(private val activity: MainActivity) : (AddAppShortCutEvent) -> Unit {
    override fun invoke(event: AddAppShortCutEvent) {
        if (!AppShortcutHelper.hasTriedShortcut()) {
            AppShortcutHelper.addShortcutOnce(activity)
        }
    }
}
