/*
 * Shows the For-you election card for a list of schedules. The first schedule fills the card's
 * fixed title, description, month, day and status views. Each further schedule is inflated as a
 * ScheduleItemBinding row and appended to scheduleContainer. Every tap, on the card or on any
 * extra row, opens ElectionActivity with From.Local when the context is a FragmentActivity. Card
 * colours come from ElectionStyleHelper once, at construction.
 */
package app.election.candidate

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.election.ElectionActivity
import app.ui.binding.ItemElectionScheduleTodayBinding as ForyouElectionBinding
import app.ui.binding.ScheduleItemBinding
import app.election.ElectionStyleHelper
import app.util.DateUtils
import app.util.setThrottledClickListener

class ForyouElectionHolder(val binding: ForyouElectionBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        ElectionStyleHelper.getElectionRedColor()?.let {
            binding.redCard.setCardBackgroundColor(ContextCompat.getColor(binding.root.context, it))
        }
        ElectionStyleHelper.getElectionBlueColor()?.let {
            binding.blueCard.setCardBackgroundColor(ContextCompat.getColor(binding.root.context, it))
        }
    }

    fun bindSchedules(item: NewsModel.ForyouElectionScheduleItem) {
        // Clearing the container first means a rebind does not stack the rows from the previous
        // list. With an empty list, the container ends up empty and the header views keep their
        // earlier content.
        binding.scheduleContainer.removeAllViews()
        item.scheduleInfos.forEachIndexed { index, schedule ->
            if (index == 0) {
                binding.title.text = schedule.title
                if (TextUtils.isEmpty(schedule.desc)) {
                    binding.desc.visibility = View.GONE
                } else {
                    binding.desc.visibility = View.VISIBLE
                    binding.desc.text = schedule.desc
                }
                binding.time.text = binding.root.context.getString(
                    DateUtils.getMonthRes(
                        schedule.startTime * 1000L
                    )
                )
                binding.day.text = schedule.getScheduleDay()
                // An in-progress schedule shows the "in progress" status and hides the alarm
                // button. A future schedule hides both; since it is checked second, it wins if
                // both checks are true. If neither is true, both views keep the visibility the
                // layout or an earlier bind gave them.
                if (schedule.isProcess()) {
                    binding.status.visibility = View.VISIBLE
                    binding.btnAlarm.visibility = View.GONE
                    binding.status.text = binding.root.context.getString(R.string.App_InProgress)
                    binding.status.setTextColor(binding.root.context.getColor(R.color.c5))
                }
                if (schedule.isFuture()) {
                    binding.status.visibility = View.GONE
                    binding.btnAlarm.visibility = View.GONE
                }
                // The card's click listener is set only here, so it is attached only when the list
                // has at least one schedule.
                binding.root.setThrottledClickListener {
                    if (binding.root.context is FragmentActivity) {
                        ElectionActivity.start(binding.root.context as FragmentActivity, from = ElectionActivity.Companion.From.Local)
                    }
                }
            } else {
                // The row is inflated with no parent and not attached. addView then places it in
                // the container with the container's default layout params.
                val scheduleBinding = ScheduleItemBinding.inflate(
                    LayoutInflater.from(binding.root.context),
                    null,
                    false
                )
                scheduleBinding.scheduleName.text = schedule.title
                if (TextUtils.isEmpty(schedule.desc)) {
                    scheduleBinding.desc.visibility = View.GONE
                } else {
                    scheduleBinding.desc.visibility = View.VISIBLE
                    scheduleBinding.desc.text = schedule.desc
                }
                scheduleBinding.root.setThrottledClickListener {
                    if (scheduleBinding.root.context is FragmentActivity) {
                        ElectionActivity.start(binding.root.context as FragmentActivity, from = ElectionActivity.Companion.From.Local)
                    }
                }

                binding.scheduleContainer.addView(scheduleBinding.root)
            }
        }
    }
}
