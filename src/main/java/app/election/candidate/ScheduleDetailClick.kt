/*
 * Row click callback, a Function1 so it can stand where a (View) -> Unit is expected. It opens
 * ElectionScheduleDetailActivity for the schedule, passing item.from, using the holder's context
 * rather than the clicked view's. It does nothing unless that context is a FragmentActivity.
 */
package app.election.candidate

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.election.ElectionSchedule
import com.telrenia.android.localnews.ui.election.ElectionScheduleDetailActivity

class ScheduleDetailClick(
    val holder: ElectionScheduleHolder,
    val schedule: ElectionSchedule,
    val item: NewsModel.ElectionScheduleItem
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val context = holder.binding.root.context
        if (context is FragmentActivity) {
            ElectionScheduleDetailActivity.start(context, schedule, item.from)
        }
    }
}
