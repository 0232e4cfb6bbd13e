/*
 * Binds a candidate page's header from an ElectionCandidate and its ElectionCandidateDetail. bind
 * fills the views and sets the follow button's look through onFollowUpdated. A tap on follow
 * starts FollowCandidateCoroutine on the IO dispatcher in the hosting activity's lifecycle scope;
 * a tap on the portrait goes to onClickLister with ELECTION_ITEM.
 */
package app.election.candidate

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.ItemElectionCandidateDetailBinding
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.model.election.ElectionCandidateDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Header of a single candidate's page: portrait, name, title, declaration date and summary, with a
 * follow button (FollowCandidateCoroutine calls onFollowUpdated when the request succeeds).
 */
class CandidateDetailHolder(
    val binding: ItemElectionCandidateDetailBinding,
    private val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Views are looked up by id once, when the holder is made, and reused on every bind.
     */
    private val avatar: ImageView = binding.root.findViewById(R.id.candidate_avatar)
    private val name: TextView = binding.root.findViewById(R.id.candidate_name)
    private val title: TextView = binding.root.findViewById(R.id.candidate_title)
    private val declared: TextView = binding.root.findViewById(R.id.candidate_declared)
    private val summary: TextView = binding.root.findViewById(R.id.candidate_summary)
    private val follow: TextView = binding.root.findViewById(R.id.candidate_follow)

    fun bind(candidate: ElectionCandidate, detail: ElectionCandidateDetail) {
        val context = binding.root.context
        Glide.with(avatar).load(candidate.headImage).into(avatar)
        name.text = candidate.name
        title.text = detail.title
        // The declaration date and summary texts come from the detail's own getters, which take
        // the context.
        declared.text = detail.getDeclaredDes(context)
        summary.text = detail.getSummary(context)
        onFollowUpdated(candidate)
        follow.setOnClickListener {
            // Only a FragmentActivity context has a lifecycle scope; any other context makes the
            // tap do nothing, and a running request is cancelled when the activity is destroyed.
            val activity = context as? FragmentActivity ?: return@setOnClickListener
            activity.lifecycleScope.launch(Dispatchers.IO) {
                FollowCandidateCoroutine(candidate, this@CandidateDetailHolder).invoke()
            }
        }
        avatar.setOnClickListener { onClickLister.invoke(it, candidate, NewsFeedTrackEvent.ELECTION_ITEM) }
    }

    /**
     * Reads candidate.isFollowed as it is at the call, so the flag must be changed before calling;
     * followed shows the followed text in i1_4, otherwise the follow text in c5.
     */
    fun onFollowUpdated(candidate: ElectionCandidate) {
        val context = binding.root.context
        if (candidate.isFollowed) {
            follow.text = context.getString(R.string.App_Me_Followed_Media)
            follow.setTextColor(context.getColor(R.color.i1_4))
        } else {
            follow.text = context.getString(R.string.App_Common_Follow)
            follow.setTextColor(context.getColor(R.color.c5))
        }
    }
}
