/*
 * Shows one election summary as three wrapped candidate lists, one per party flag, and keeps them
 * in step with follow changes posted on the app event bus. The constructor subscribes to
 * CandidateFollowUpdateEvent once for each holder instance, using the hosting FragmentActivity as
 * owner. bindCandidates can be called again for a rebind: the first call sets up each
 * RecyclerView, and later calls only replace the adapter data. The same click callback is passed
 * to all three adapters.
 */
package app.election.candidate

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.bus.AppViewModelHolder
import app.city.ElectionCandidateAdapter
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.CandidateSummaryBinding
import app.util.dpToPx
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.telrenia.android.localnews.core.eventbus.CandidateFollowUpdateEvent
import com.telrenia.android.localnews.model.election.ElectionCandidate
import kotlinx.coroutines.Dispatchers

class ElectionCandidateGroupHolder(
    val binding: CandidateSummaryBinding,
    val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        val context = binding.root.context
        // With a context that is not a FragmentActivity, no subscription is made, and these lists
        // never react to follow changes made elsewhere.
        if (context is FragmentActivity) {
            AppViewModelHolder.getEventViewModel()?.observe<CandidateFollowUpdateEvent>(
                context,
                CandidateFollowUpdateEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) {
                // Events from FromSummary are skipped. Any other source asks all three adapters to
                // refresh the id, because the event carries only an id and a source, not the
                // candidate's party.
                if (it.from != FollowSource.FromSummary) {
                    (binding.republicList.adapter as? ElectionCandidateAdapter)?.notifyFollowChanged(it.id)
                    (binding.democratList.adapter as? ElectionCandidateAdapter)?.notifyFollowChanged(it.id)
                    (binding.neutralList.adapter as? ElectionCandidateAdapter)?.notifyFollowChanged(it.id)
                }
            }
        }
    }

    /**
     * Each list filters the same full list by its own flag. A candidate with two flags set would
     * therefore show in two lists, and one with no flag set would show in none. An empty list
     * leaves all three lists empty.
     */
    fun bindCandidates(list: ArrayList<ElectionCandidate>) {
        binding.republicList.run {
            val adapter = this.adapter
            // Setup happens only on the first bind. Adding the spacing decoration again on every
            // rebind would stack the spacing.
            if (adapter == null) {
                addItemDecoration(SpacingItemDecoration(8.dpToPx().toInt()))
                // Row direction with wrap lets the items flow across and break onto new lines, so
                // the list grows taller instead of scrolling sideways.
                layoutManager = FlexboxLayoutManager(binding.root.context, FlexDirection.ROW, FlexWrap.WRAP)
                this.adapter = ElectionCandidateAdapter(onClickLister).apply { setData(list.filter { it.isRePublic }) }
            } else if (adapter is ElectionCandidateAdapter) {
                adapter.setData(list.filter { it.isRePublic })
            }
        }

        // Uses the same setup-once, then setData pattern as above, filtered by isDemocrat.
        binding.democratList.run {
            val adapter = this.adapter
            if (adapter == null) {
                addItemDecoration(SpacingItemDecoration(8.dpToPx().toInt()))
                layoutManager = FlexboxLayoutManager(binding.root.context, FlexDirection.ROW, FlexWrap.WRAP)
                this.adapter = ElectionCandidateAdapter(onClickLister).apply { setData(list.filter { it.isDemocrat }) }
            } else if (adapter is ElectionCandidateAdapter) {
                adapter.setData(list.filter { it.isDemocrat })
            }
        }

        // Uses the same pattern again, filtered by isNeutral.
        binding.neutralList.run {
            val adapter = this.adapter
            if (adapter == null) {
                addItemDecoration(SpacingItemDecoration(8.dpToPx().toInt()))
                layoutManager = FlexboxLayoutManager(binding.root.context, FlexDirection.ROW, FlexWrap.WRAP)
                this.adapter = ElectionCandidateAdapter(onClickLister).apply { setData(list.filter { it.isNeutral }) }
            } else if (adapter is ElectionCandidateAdapter) {
                adapter.setData(list.filter { it.isNeutral })
            }
        }
    }
}
