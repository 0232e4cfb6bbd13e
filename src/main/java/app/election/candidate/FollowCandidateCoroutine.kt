/*
 * Toggles whether the user follows one election candidate. It picks the unfollow or follow request
 * from the current isFollow flag and logs the matching analytics event. Inside the collect block
 * it flips the flag, pushes the candidate to ElectionViewModel, posts a CandidateFollowUpdateEvent
 * tagged FromSingleDetail, then notifies the listener on the main thread.
 */
package app.election.candidate

import app.bus.AppViewModelHolder
import app.bus.EventViewModel
import app.network.api.UserServiceProvider
import app.util.Analytics
import com.telrenia.android.localnews.core.eventbus.CandidateFollowUpdateEvent
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.ui.election.ElectionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine for follow/unfollow candidate.
 */
class FollowCandidateCoroutine(
    private val candidate: ElectionCandidate,
    private val listener: CandidateDetailHolder,
) {
    suspend operator fun invoke() {
        // Only isFollow == 1 counts as followed; any other value sends a follow request.
        val followPeople = if (candidate.isFollow == 1) {
            Analytics.logEvent("Election_UnFollow_Who_Click", "from", "CandidatesDetails", "who", candidate.name)
            UserServiceProvider.requestFlow {
                unfollowCandidate(HashMap<String, Any>().apply { put("people_id", candidate.id) })
            }
        } else {
            Analytics.logEvent("Election_Follow_Who_Click", "from", "CandidatesDetails", "who", candidate.name)
            UserServiceProvider.requestFlow {
                followCandidate(HashMap<String, Any>().apply { put("people_id", candidate.id) })
            }
        }
        UserServiceProvider.collect(followPeople) {
            // The flag is flipped only inside the collect block, so it matches the request just
            // sent; for example, 1 becomes 0 after an unfollow.
            candidate.isFollow = if (candidate.isFollow == 1) 0 else 1
            ElectionViewModel.updateFollowState(candidate)
            val event = CandidateFollowUpdateEvent(candidate.id, FollowSource.FromSingleDetail)
            // Post the update on the app-wide event bus, keyed by the event's class name
            (AppViewModelHolder.eventViewModel as EventViewModel?)
                ?.postEvent(false, CandidateFollowUpdateEvent::class.java.name, event)
            // Only the listener callback runs on the main dispatcher; the state updates above stay
            // on the collector's context.
            withContext(Dispatchers.Main) {
                listener.onFollowUpdated(candidate)
            }
        }
    }
}
