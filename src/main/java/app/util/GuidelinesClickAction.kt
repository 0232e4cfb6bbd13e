/*
 * Function object usable as a click listener that starts AllCommunityGuidelinesActivity with the
 * stored context and false, ignoring the clicked view.
 */
package app.util

import android.content.Context
import android.view.View
import com.telrenia.android.localnews.ui.comment.AllCommunityGuidelinesActivity

class GuidelinesClickAction(val context: Context) : (View) -> Unit {
    override fun invoke(view: View) {
        AllCommunityGuidelinesActivity.start(context, false)
    }
}
