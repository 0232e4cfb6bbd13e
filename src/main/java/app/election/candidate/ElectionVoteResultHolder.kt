/*
 * Shows an ElectionVoteResult as a title, a total line and a per-state list; a tap anywhere on the
 * row sends the whole result to onClickLister.
 */
package app.election.candidate

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.news.list.NewsFeedTrackEvent
import app.ui.binding.ItemElectionVoteResultBinding
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.election.ElectionVoteResult

/**
 * Electoral college result row: the title and the Democratic and Republican votes summed over the
 * states of info.list, one line per state below.
 */
class ElectionVoteResultHolder(
    val binding: ItemElectionVoteResultBinding,
    private val onClickLister: (View, Any, NewsFeedTrackEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private val title: TextView = binding.root.findViewById(R.id.vote_title)
    private val total: TextView = binding.root.findViewById(R.id.vote_total)
    private val states: TextView = binding.root.findViewById(R.id.vote_states)

    fun bind(info: ElectionVoteResult) {
        title.text = info.title
        // Democratic first, then Republican: states at 3 : 2 and 4 : 6 give "7 : 8"; an empty list
        // gives "0 : 0".
        total.text = "${info.list.sumOf { it.demVotes }} : ${info.list.sumOf { it.repVotes }}"
        // One line per state with two spaces after its name, e.g. "A  3 : 2 / 5".
        states.text = info.list.joinToString("\n") { "${it.state}  ${it.demVotes} : ${it.repVotes} / ${it.total}" }
        binding.root.setOnClickListener {
            onClickLister.invoke(it, info, NewsFeedTrackEvent.CLICK_AMERICAN_ELECTION)
        }
    }
}
