/*
 * Holds one candidate item view together with the click callback and the FollowSource it was
 * created under. FollowClickListener and CandidateClickHandler read binding and from, and
 * FollowClickListener calls updateFollowState after a successful toggle to redraw the follow
 * control.
 */
package app.election.candidate

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.ItemElectionCondidateBinding as CandidateItemBinding
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.election.ElectionCandidate

class ElectionCandidateViewHolder(
    val binding: CandidateItemBinding,
    val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit,
    val from: FollowSource
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Both branches set visibility, text and color. A recycled view therefore never keeps the
     * previous candidate's follow look, whichever state the new candidate is in.
     */
    fun updateFollowState(candidate: ElectionCandidate) {
        if (candidate.isFollowed) {
            binding.followFlg.visibility = View.GONE
            binding.followText.apply {
                text = binding.root.context.getString(R.string.App_Me_Followed_Media)
                setTextColor(binding.root.context.getColor(R.color.i1_4))
            }
        } else {
            binding.followFlg.visibility = View.VISIBLE
            binding.followText.apply {
                text = binding.root.context.getString(R.string.App_Common_Follow)
                setTextColor(binding.root.context.getColor(R.color.c5))
            }
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
