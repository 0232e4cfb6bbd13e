/*
 * Shows a single election schedule card. Its red and blue cards are tinted from
 * ElectionStyleHelper once, at construction; a null colour leaves the layout's own colour. bind
 * stores the item in scheduleItem, which the alarm listener registered in init reads to add the
 * schedule to the calendar. A tap on the card itself goes through ScheduleDetailClick.
 */
package app.election.candidate

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.model.NewsModel
import app.ui.binding.ItemElectionScheduleBinding as ElectionScheduleBinding
import app.election.ElectionStyleHelper
import app.util.Analytics
import app.util.CalendarUtils
import app.util.DateUtils
import app.util.setThrottledClickListener

class ElectionScheduleHolder(val binding: ElectionScheduleBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * This stays null until the first bind, so an alarm tap before then does nothing. Each bind
     * replaces it, so a recycled row adds the schedule it currently shows.
     */
    var scheduleItem: NewsModel.ElectionScheduleItem? = null
    init {
        ElectionStyleHelper.getElectionRedColor()?.let {
            binding.redCard.setCardBackgroundColor(ContextCompat.getColor(binding.root.context, it))
        }
        ElectionStyleHelper.getElectionBlueColor()?.let {
            binding.blueCard.setCardBackgroundColor(ContextCompat.getColor(binding.root.context, it))
        }

        binding.btnAlarm.setThrottledClickListener {
            scheduleItem?.let {
                val context = binding.root.context
                if (context is FragmentActivity) {
                    Analytics.logEvent(
                        "Add_Calendar_Click",
                        "From", if (it.isFromDetail) "ElectionDetail" else "Election"
                    )
                    CalendarUtils.addToCalendar(context, it.scheduleInfo)
                }
            }
        }
    }

    // the feed's schedule card (its month, day(s), title and description, as the For-you schedule card shows its first):
    // the alarm button adds this schedule, a tap on the card opens its detail
    fun bind(item: NewsModel.ElectionScheduleItem) {
        scheduleItem = item
        val schedule = item.scheduleInfo
        binding.title.text = schedule.title
        binding.desc.visibility = if (TextUtils.isEmpty(schedule.desc)) View.GONE else View.VISIBLE
        binding.desc.text = schedule.desc
        // startTime is scaled by 1000 before the month lookup, so a startTime of 60 becomes 60000.
        // The Long literal makes the product a Long.
        binding.time.text = binding.root.context.getString(DateUtils.getMonthRes(schedule.startTime * 1000L))
        binding.day.text = schedule.getScheduleDay()
        // A new listener is built on each bind so that it captures the current item and schedule.
        binding.root.setThrottledClickListener(ScheduleDetailClick(this, item.scheduleInfo, item))
    }
}
