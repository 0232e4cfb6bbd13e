/*
 * Boolean callback that calls the view model's onDialogNotShown only on false; true does nothing.
 */
package app.resources

import com.telrenia.android.localnews.ui.MainActivity

internal class NegatedFlagCallback(private val activity: MainActivity) : Function1<Boolean, Unit> {
    override fun invoke(flag: Boolean) {
        if (!flag) {
            activity.viewModel.onDialogNotShown()
        }
    }
}
