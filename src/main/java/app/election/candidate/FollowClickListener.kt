/*
 * Toggles whether the user follows a candidate when its follow control is tapped. Work runs in the
 * activity's lifecycle scope on the IO dispatcher, and the current isFollow value picks either the
 * unfollow or the follow request. The FromList source is logged to analytics first. After the
 * request succeeds, the candidate's state is flipped locally, pushed to ElectionViewModel and
 * broadcast as a CandidateFollowUpdateEvent, and the item is then redrawn on the main thread.
 * Nothing changes locally unless collect runs its block.
 */
package app.election.candidate

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.bus.AppViewModelHolder
import app.network.api.UserServiceProvider
import app.util.Analytics
import com.telrenia.android.localnews.core.eventbus.CandidateFollowUpdateEvent
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.ui.election.ElectionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FollowClickListener(private val holder: ElectionCandidateViewHolder, private val candidate: ElectionCandidate) :
    (View) -> Unit {
    override fun invoke(view: View) {
        val context = holder.binding.root.context
        if (context is FragmentActivity) {
            // IO is used because the block sends network requests. Any view work must switch back
            // to the main thread.
            context.lifecycleScope.launch(Dispatchers.IO) {
                with(UserServiceProvider) {
                    // Only the value 1 counts as followed. Any other value, such as 0, sends a
                    // follow request.
                    val flow = if (candidate.isFollow == 1) {
                        when (holder.from) {
                            FollowSource.FromList -> {
                                Analytics.logEvent(
                                    "Election_UnFollow_Who_Click",
                                    "from",
                                    "Candidates",
                                    "who",
                                    candidate.name
                                )
                            }

                            else -> {}
                        }

                        // The request body is a single people_id entry holding the candidate's id,
                        // and the same shape is used for follow.
                        requestFlow {
                            val request = HashMap<String, Any>()
                            request["people_id"] = candidate.id
                            unfollowCandidate(request)
                        }
                    } else {
                        when (holder.from) {
                            FollowSource.FromList -> {
                                Analytics.logEvent(
                                    "Election_Follow_Who_Click",
                                    "from",
                                    "Candidates",
                                    "who",
                                    candidate.name
                                )
                            }

                            else -> {}
                        }

                        requestFlow {
                            val request = HashMap<String, Any>()
                            request["people_id"] = candidate.id
                            followCandidate(request)
                        }
                    }

                    // On success: toggle the local state, notify other lists, then refresh this item on the main thread
                    collect(flow) {
                        // The flip reads isFollow again at this point, giving 1 to 0 and any other
                        // value to 1.
                        candidate.isFollow = if (candidate.isFollow == 1) 0 else 1
                        ElectionViewModel.updateFollowState(candidate)
                        // The event carries holder.from, which lets ElectionCandidateGroupHolder
                        // skip events that come from FromSummary.
                        val event = CandidateFollowUpdateEvent(candidate.id, holder.from)
                        AppViewModelHolder.getEventViewModel()
                            ?.post(false, CandidateFollowUpdateEvent::class.java.name, event)
                        withContext(Dispatchers.Main) {
                            holder.updateFollowState(candidate)
                        }
                    }
                }
            }
        }
    }
}
