/*
 * Shows a two-candidate head-to-head card in a RecyclerView: the first Democrat and first Republic
 * entry each get a name, avatar, vote count, progress bar, public-vote line and follow button.
 * bindCandidates copies the list into the holder, and every click handler reads that copy when
 * tapped, so handlers always act on the latest bound data. Following goes through onClickFollow,
 * which calls the user service off the main thread and, on success, flips the local flag, updates
 * ElectionViewModel and posts a CandidateFollowUpdateEvent. The subscription made in init receives
 * such events by candidate id and redraws the matching follow button.
 */
package app.election.candidate

import app.comment2.CornerTransform
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.bus.AppViewModelHolder
import app.network.api.UserServiceProvider
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.CandidateH2hItemBinding
import app.util.Analytics
import app.util.setThrottledClickListener as throttledClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.telrenia.android.localnews.core.eventbus.CandidateFollowUpdateEvent
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.election.ElectionCandidateH2h
import com.telrenia.android.localnews.ui.election.ElectionActivity
import com.telrenia.android.localnews.ui.election.ElectionCandidateActivity
import com.telrenia.android.localnews.ui.election.ElectionCandidateMoreActivity
import com.telrenia.android.localnews.ui.election.ElectionViewModel
import kotlin.jvm.functions.Function3

class ElectionCandidateH2hHolder(
    val binding: CandidateH2hItemBinding,
    val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit,
    isNewsDetail: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Replaced in full on every bindCandidates call; listeners look candidates up here at click
     * time rather than capturing them, so a recycled holder never acts on a stale row.
     */
    val candidates = ArrayList<ElectionCandidateH2h>()

    /**
     * Runs once per holder, so the event subscription, click listeners and the show event below
     * are set up once per created holder, not once per bind.
     */
    init {
        val context = binding.root.context
        // The subscription is registered only when the view's context is itself a
        // FragmentActivity; with any other context the buttons never react to follow changes made
        // elsewhere.
        if (context is FragmentActivity) {
            // Keep the follow buttons in sync when a candidate is followed or unfollowed elsewhere
            AppViewModelHolder.eventViewModel?.observeEvent(
                context,
                CandidateFollowUpdateEvent::class.java.name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) { event: CandidateFollowUpdateEvent ->
                val candidate = ElectionViewModel.findCandidateById(event.id) ?: return@observeEvent
                // Events for candidates not bound to this holder are ignored.
                val holderCandidate = candidates.firstOrNull { it.id == event.id } ?: return@observeEvent
                // The view model's state is treated as the source of truth and copied into the
                // holder's own item, so a later tap on follow sends the right follow or unfollow
                // request.
                holderCandidate.isFollow = candidate.isFollow
                // A candidate flagged as neither side updates nothing here.
                if (holderCandidate.isDemocrat) {
                    updateDemocratFollowButton(holderCandidate)
                } else if (holderCandidate.isRePublic) {
                    updateRepublicFollowButton(holderCandidate)
                }
            }

        }


        // Throttled clicks guard against repeated taps starting the same screen or request twice.
        binding.btnMore.throttledClick {
            Analytics.logEvent("Election_Candidates_MoreCandidates_Click")
            ElectionCandidateMoreActivity.start(binding.root.context)
        }
        // Opens the detail screen for the first Democrat in the bound list; does nothing before
        // any bind or when no such candidate exists.
        binding.clDemocrat.throttledClick {
            val candidate = candidates.firstOrNull { it.isDemocrat } ?: return@throttledClick
            val ctx = binding.root.context
            if (ctx is FragmentActivity) {
                Analytics.logEvent("Election_Candidates_Who_Click", "from", "CandidatesH2h", "who", candidate.name)
                ElectionCandidateActivity.start(ctx, candidate.id)
            }
        }
        binding.clRepublic.throttledClick {
            val candidate = candidates.firstOrNull { it.isRePublic } ?: return@throttledClick
            val ctx = binding.root.context
            if (ctx is FragmentActivity) {
                Analytics.logEvent("Election_Candidates_Who_Click", "from", "CandidatesH2h", "who", candidate.name)
                ElectionCandidateActivity.start(ctx, candidate.id)
            }
        }
        // Follow taps use the same first-match lookup as the name areas, so the button and the
        // shown name always refer to the same candidate.
        binding.btnDemocratFollow.throttledClick {
            val candidate = candidates.firstOrNull { it.isDemocrat } ?: return@throttledClick
            onClickFollow(candidate)
        }
        binding.btnRepublicFollow.throttledClick {
            val candidate = candidates.firstOrNull { it.isRePublic } ?: return@throttledClick
            onClickFollow(candidate)
        }

        // In the news-detail variant the whole card opens ElectionActivity; either way the show
        // event is logged with the source named here.
        if (isNewsDetail) {
            Analytics.logEventParam("Election_Candidates_Vote_Show", "From", "NewsDetail")
            binding.root.throttledClick {
                val ctx = binding.root.context
                if (ctx is FragmentActivity) {
                    ElectionActivity.start(ctx, ElectionActivity.Companion.From.NewsDetail)
                }
            }
        } else {
            Analytics.logEventParam("Election_Candidates_Vote_Show", "From", "Election")
        }
    }

    /**
     * Both sides are rebuilt on every call, including the else branches that clear name, avatar
     * and vote views, because a recycled holder may still show the previous row's values.
     */
    fun bindCandidates(title: String, candidates: List<ElectionCandidateH2h>) {
        this.candidates.clear()
        this.candidates.addAll(candidates)

        binding.tvTitle.text = title

        // Only the first matching candidate per side is shown; extra entries stay in the list but
        // are unused.
        val democrat = candidates.firstOrNull { it.isDemocrat }
        if (democrat != null) {
            binding.tvDemocratName.text = democrat.name
            // The CornerTransform is used as both placeholder and error image, so a missing or
            // failed headImage still shows that drawable.
            val transform = CornerTransform(binding.root.context)
            com.bumptech.glide.Glide.with(binding.avatarDemocrat)
                .load(democrat.headImage)
                .placeholder(transform)
                .error(transform)
                .into(binding.avatarDemocrat)

            updateDemocratFollowButton(democrat)
            // A null vote object or null votes hides the count instead of showing empty text.
            val votes = democrat.vote?.votes
            if (votes == null) {
                binding.tvDemocratVotes.visibility = View.GONE
            } else {
                binding.tvDemocratVotes.visibility = View.VISIBLE
                binding.tvDemocratVotes.text = votes.toString()
            }
            // votesPercentage must parse as a number; "42.7" becomes 42.7 and then progress 42,
            // while a missing value fills the bar to 100.
            val percentage = democrat.vote?.votesPercentage ?: "100"
            binding.pbDemocrat.progress = percentage.toDouble().toInt()
            
            // 更新公立投票信息
            val publicVotes = democrat.vote?.publicVotes
            val publicVotesPercentage = democrat.vote?.publicVotesPercentage
            

            
            // A count of zero is hidden like a missing one; for example 1200 with "35%" shows
            // "1200 (35%)".
            if (publicVotes != null && publicVotes != 0L) {
                binding.tvDemocratPublicVotes.visibility = View.VISIBLE
                // 没有百分比时只显示票数
                if (publicVotesPercentage.isNullOrEmpty()) {
                    binding.tvDemocratPublicVotes.text = "$publicVotes"
                } else {
                    binding.tvDemocratPublicVotes.text = "$publicVotes ($publicVotesPercentage)"
                }
            } else {
                binding.tvDemocratPublicVotes.visibility = View.GONE
            }
        } else {
            // Clearing the Glide request stops an earlier avatar load from landing on this
            // recycled view.
            binding.tvDemocratName.text = ""
            com.bumptech.glide.Glide.with(binding.avatarDemocrat).clear(binding.avatarDemocrat)
            binding.tvDemocratVotes.visibility = View.GONE
            binding.tvDemocratPublicVotes.visibility = View.GONE
        }

        // Same layout rules as the Democrat side, with its own views and colour.
        val republic = candidates.firstOrNull { it.isRePublic }
        if (republic != null) {
            binding.tvRepublicName.text = republic.name
            val transform = CornerTransform(binding.root.context)
            com.bumptech.glide.Glide.with(binding.avatarRepublic)
                .load(republic.headImage)
                .placeholder(transform)
                .error(transform)
                .into(binding.avatarRepublic)

            updateRepublicFollowButton(republic)
            val votes = republic.vote?.votes
            if (votes == null) {
                binding.tvRepublicVotes.visibility = View.GONE
            } else {
                binding.tvRepublicVotes.visibility = View.VISIBLE
                binding.tvRepublicVotes.text = votes.toString()
            }
            val percentage = republic.vote?.votesPercentage ?: "100"
            binding.pbRepublic.progress = percentage.toDouble().toInt()
            
            // 更新公立投票信息
            val publicVotes = republic.vote?.publicVotes
            val publicVotesPercentage = republic.vote?.publicVotesPercentage
            

            
            if (publicVotes != null && publicVotes != 0L) {
                binding.tvRepublicPublicVotes.visibility = View.VISIBLE
                // 没有百分比时只显示票数
                if (publicVotesPercentage.isNullOrEmpty()) {
                    binding.tvRepublicPublicVotes.text = "$publicVotes"
                } else {
                    binding.tvRepublicPublicVotes.text = "$publicVotes ($publicVotesPercentage)"
                }
            } else {
                binding.tvRepublicPublicVotes.visibility = View.GONE
            }
        } else {
            binding.tvRepublicName.text = ""
            com.bumptech.glide.Glide.with(binding.avatarRepublic).clear(binding.avatarRepublic)
            binding.tvRepublicVotes.visibility = View.GONE
            binding.tvRepublicPublicVotes.visibility = View.GONE
        }
    }

    /**
     * Nothing happens unless the context is a FragmentActivity, whose lifecycleScope bounds the
     * request so it is dropped when the activity is destroyed.
     */
    fun onClickFollow(candidate: ElectionCandidateH2h) {
        val ctx = binding.root.context
        if (ctx is FragmentActivity) {
            ctx.lifecycleScope.launch(Dispatchers.IO) {
                // isFollow == 1 means already followed and triggers unfollow; any other value,
                // including 0, triggers follow. Both requests send only the candidate id as
                // people_id.
                val resp = if (candidate.isFollow == 1) {
                    Analytics.logEvent(
                        "Election_UnFollow_Who_Click",
                        "from", "CandidatesH2h",
                        "who", candidate.name
                    )
                    UserServiceProvider.requestFlow {
                        val params = HashMap<String, Any>()
                        params["people_id"] = candidate.id
                        this.unfollowCandidate(params)
                    }
                } else {
                    Analytics.logEvent(
                        "Election_Follow_Who_Click",
                        "from", "CandidatesH2h",
                        "who", candidate.name
                    )
                    UserServiceProvider.requestFlow {
                        val params = HashMap<String, Any>()
                        params["people_id"] = candidate.id
                        followCandidate(params)
                    }
                }
                // The block runs only for a response UserServiceProvider.collect hands to it;
                // otherwise the local flag, the view model and the button all stay unchanged.
                UserServiceProvider.collect(resp) {
                    // The toggle is made after the request, so a tap started before the response
                    // arrives still reads the old state. The button is not redrawn here; the
                    // redraw depends on the event posted below reaching the subscription in init,
                    // which matches this candidate by id.
                    candidate.isFollow = if (candidate.isFollow == 1) 0 else 1
                    ElectionViewModel.updateFollowState(candidate)

                    // Tagging the source as FromH2h lets receivers tell this card's updates apart
                    // from follows made on other screens.
                    val event = CandidateFollowUpdateEvent(candidate.id, FollowSource.FromH2h)
                    AppViewModelHolder.eventViewModel?.postEvent(
                        false,
                        CandidateFollowUpdateEvent::class.java.name,
                        event
                    )
                }
            }
        }
    }

    /**
     * Reads isFollowed, not the isFollow integer that onClickFollow toggles. Followed shows the
     * followed label in t3 with no icon; otherwise the follow label, a fixed hex colour and the
     * add icon.
     */
    fun updateDemocratFollowButton(candidate: ElectionCandidateH2h) {
        if (candidate.isFollowed) {
            binding.btnDemocratFollow.text =
                binding.root.context.getString(R.string.App_Me_Followed_Media)
            binding.btnDemocratFollow.setStrokeColorResource(R.color.t3)
            binding.btnDemocratFollow.setTextColor(ContextCompat.getColor(binding.root.context, R.color.t3))
            binding.btnDemocratFollow.icon = null
        } else {
            binding.btnDemocratFollow.text = binding.root.context.getString(R.string.App_Common_Follow)
            binding.btnDemocratFollow.strokeColor = ColorStateList.valueOf(Color.parseColor("#07408F"))
            binding.btnDemocratFollow.setTextColor(Color.parseColor("#07408F"))
            binding.btnDemocratFollow.setIconResource(R.drawable.icon_line_add)
        }
    }

    /**
     * Mirrors updateDemocratFollowButton for the Republic button, differing only in the hex colour
     * used in the unfollowed state.
     */
    fun updateRepublicFollowButton(candidate: ElectionCandidateH2h) {
        if (candidate.isFollowed) {
            binding.btnRepublicFollow.text =
                binding.root.context.getString(R.string.App_Me_Followed_Media)
            binding.btnRepublicFollow.setStrokeColorResource(R.color.t3)
            binding.btnRepublicFollow.setTextColor(ContextCompat.getColor(binding.root.context, R.color.t3))
            binding.btnRepublicFollow.icon = null
        } else {
            binding.btnRepublicFollow.text = binding.root.context.getString(R.string.App_Common_Follow)
            binding.btnRepublicFollow.strokeColor = ColorStateList.valueOf(Color.parseColor("#CE0909"))
            binding.btnRepublicFollow.setTextColor(Color.parseColor("#CE0909"))
            binding.btnRepublicFollow.setIconResource(R.drawable.icon_line_add)
        }
    }
}
