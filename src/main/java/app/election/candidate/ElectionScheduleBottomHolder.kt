package app.election.candidate

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemBottomElectionScheduleBinding

/**
 * The closing row under the election schedule list; its layout carries everything it shows.
 */
class ElectionScheduleBottomHolder(val binding: ItemBottomElectionScheduleBinding) :
    RecyclerView.ViewHolder(binding.root)
