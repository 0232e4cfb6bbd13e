/*
 * Result callback for news loading: true marks the news action handler as dismissed and stops,
 * while false calls the view model's onNewsNotShown.
 */
package app.resources

import com.telrenia.android.localnews.ui.MainActivity

internal class MainActivityBoolCallback(private val activity: MainActivity) : Function1<Boolean, Unit> {
    override fun invoke(dismissed: Boolean) {
        if (dismissed) {
            activity.newsActionHandler?.dismissed = true
            return
        }
        activity.viewModel.onNewsNotShown()
    }
}
