package app.resources

import android.view.View
import com.telrenia.android.localnews.ui.MainActivity

/** The location dialog's allow button on the main screen: asks for the location permission again. */
class OnGpsDialogFinished(private val activity: MainActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.checkLocationGuide()
    }
}
