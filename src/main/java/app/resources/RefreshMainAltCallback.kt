/*
 * Zero-argument callback that makes the activity run its location guide check.
 */
package app.resources

import com.telrenia.android.localnews.ui.MainActivity

internal class RefreshMainAltCallback(private val activity: MainActivity) : Function0<Unit> {
    override fun invoke() {
        activity.checkLocationGuide()
    }
}
