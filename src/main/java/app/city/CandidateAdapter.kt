/*
 * Shows election candidates in a RecyclerView list. setData replaces the whole list, while
 * notifyFollowChanged copies one candidate's follow flag from ElectionViewModel and redraws only
 * that row. Each bind sets the name, loads the avatar through Glide with a CornerTransform, sets
 * the border color and dims candidates that are out. Row and follow-button clicks go through
 * throttled listeners built from the holder and the current item. Every holder is created with the
 * FollowSource.FromSummary source.
 */
package app.city

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.election.candidate.CandidateClickHandler
import app.election.candidate.ElectionCandidateViewHolder
import app.election.candidate.FollowClickListener
import app.election.candidate.FollowSource
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.ui.election.ElectionViewModel
import app.ui.binding.ItemElectionCondidateBinding
import app.news.list.NewsFeedTrackEvent
import com.bumptech.glide.Glide
import app.city.CornerTransform
import app.util.setThrottledClickListener

class ElectionCandidateAdapter(
    val onClickListener: (View, Any, NewsFeedTrackEvent) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The follow source passed to every holder this adapter creates.
     */
    val from = FollowSource.FromSummary
    val mCandidates = ArrayList<ElectionCandidate>()

    fun notifyFollowChanged(candidateId: Int) {
        // Does nothing if ElectionViewModel has no candidate with this id, or if the local list
        // lacks it (index -1); otherwise only the matching row is redrawn.
        ElectionViewModel.findCandidateById(candidateId)?.also { dataCandidate ->
            val index = mCandidates.indexOfFirst { it.id == candidateId }
            if (index >= 0) {
                mCandidates[index].isFollow = dataCandidate.isFollow
                notifyItemChanged(index)
            }
        }
    }

    fun setData(candidates: List<ElectionCandidate>) {
        // The list instance is kept and only its contents are replaced, so every row is redrawn.
        this.mCandidates.clear()
        this.mCandidates.addAll(candidates)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemElectionCondidateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ElectionCandidateViewHolder(binding, onClickListener, from)
    }

    override fun getItemCount(): Int = mCandidates.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ElectionCandidateViewHolder.
        val candidateHolder = holder as ElectionCandidateViewHolder
        val item = mCandidates[position]
        candidateHolder.binding.name.text = item.name
        // One transform instance is passed to both transform and optionalTransform.
        val transForm = CornerTransform(
            candidateHolder.binding.root.context)
        Glide
            .with(candidateHolder.binding.root.context)
            .load(item.headImage)
            .transform(transForm)
            .optionalTransform(transForm)
            .into(candidateHolder.binding.avatar)
        candidateHolder.binding.boarder.setStrokeColorResource(item.borderColor)
        // Both branches set alpha because recycled holders keep the previous row's alpha;
        // candidates that are out are drawn at 30% opacity.
        if (item.isOut) {
            candidateHolder.binding.boarder.alpha = 0.3f
            candidateHolder.binding.avatar.alpha = 0.3f
        } else {
            candidateHolder.binding.boarder.alpha = 1.0f
            candidateHolder.binding.avatar.alpha = 1.0f
        }
        candidateHolder.updateFollowState(item)
        // Listeners are rebuilt on every bind so they refer to the item now shown in this holder.
        candidateHolder.binding.root.setThrottledClickListener(
            CandidateClickHandler(
                candidateHolder,
                item
            )
        )
        candidateHolder.binding.actonFollow.setThrottledClickListener(FollowClickListener(candidateHolder, item))
    }
}
