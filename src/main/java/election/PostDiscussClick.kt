/*
 * Handles a tap on the discuss post button: it logs an analytics event, then opens PostActivity
 * from the fragment's context with argument 1.
 */
package election

import android.view.View
import com.telrenia.android.localnews.ui.post.PostActivity
import kotlin.jvm.internal.Lambda
import app.util.Analytics

class PostDiscussClick(private val fragment: ElectionDiscussFragment) :
    Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(p1: View) {
        Analytics.logEvent("Election_Discuss_Post_Click")
        PostActivity.start(fragment.requireContext(), 1)
    }
}
