/*
 * Handles a tap on a candidate item: it runs only when the holder's context is a FragmentActivity,
 * launches a coroutine in that activity's lifecycle scope, logs an analytics event when the
 * holder's source is FromList, and then opens the candidate detail screen with the candidate's id.
 */
package app.election.candidate

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.util.Analytics
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.ui.election.ElectionCandidateActivity
import kotlinx.coroutines.launch

class CandidateClickHandler(private val holder: ElectionCandidateViewHolder, private val candidate: ElectionCandidate) :
    (View) -> Unit {
    override fun invoke(view: View) {
        val context = holder.binding.root.context
        // Any other context makes the tap do nothing, because lifecycleScope needs a lifecycle
        // owner.
        if (context is FragmentActivity) {
            context.lifecycleScope.launch {
                // Other sources open the screen without logging.
                when (holder.from) {
                    FollowSource.FromList -> {
                        Analytics.logEvent(
                            "Election_Candidates_Who_Click",
                            "from",
                            "Candidates",
                            "who",
                            candidate.name
                        )
                    }

                    else -> {}
                }

                ElectionCandidateActivity.start(context, candidate.id)
            }
        }
    }
}
