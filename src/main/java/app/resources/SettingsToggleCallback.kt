/*
 * Boolean callback: true clears contentReady on the news action handler, if there is one; false
 * calls the view model's onDialogNotShown.
 */
package app.resources

import com.telrenia.android.localnews.ui.MainActivity

internal class SettingsToggleCallback(private val activity: MainActivity) : Function1<Boolean, Unit> {
    override fun invoke(show: Boolean) {
        if (show) {
            activity.newsActionHandler?.contentReady = false
            return
        }
        activity.viewModel.onDialogNotShown()
    }
}
