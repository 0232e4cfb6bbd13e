/*
 * Dialog asking the user to turn on calendar permission, logged with the HistoryToday location.
 * initViews logs a show event and builds a description in which only the call-to-action text is
 * underlined and coloured. It also closes the dialog once the lifecycle pauses. initListeners
 * makes the content area log a click and close, while the close icon only closes. Both steps run
 * inside binding?.apply, so neither does anything when binding is null.
 */
package app.popup

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.resources.BaseDialogFragment
import app.ui.binding.CalendarPermissionBinding
import com.telrenia.android.localnews.jp.R
import app.util.Analytics
import app.util.launchWhenPaused
import app.util.setThrottledClickListener

class TurnOnCalendarPermissionFragment :
    BaseDialogFragment<CalendarPermissionBinding>() {

  override fun createBinding(): CalendarPermissionBinding =
      CalendarPermissionBinding.inflate(LayoutInflater.from(context))

  override fun initViews() {
    Analytics.logEvent("Calendar_Permission_Show", "location", "HistoryToday")

    binding?.apply {
      val title = getString(R.string.App_Calendar_PermissionPop_History)
      val turnOnMessagePush = getString(R.string.App_TurnOn_MessagePush2)
      val turnOnMessagePushSpan = SpannableString(turnOnMessagePush).apply {
        // Both spans cover the whole call-to-action string, from 0 to its length. After it is
        // appended behind the title and a space, only that part is styled.
        setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.c5)),
            0,
            length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
      }
      tvDes.text = SpannableStringBuilder().apply {
        append(title)
        append(" ")
        append(turnOnMessagePushSpan)
      }
    }
    shownOnce = false

    // The block passed to launchWhenPaused dismisses the dialog, tied to this fragment's
    // lifecycle.
    lifecycleScope.launchWhenPaused(lifecycle) {
      dismiss()
    }
  }

  override fun initListeners() {
    binding?.apply {
      clContent.setThrottledClickListener {
        Analytics.logEvent("Calendar_Permission_Click", "location", "HistoryToday")
        dismiss()
      }
      ivClose.setThrottledClickListener {
        dismiss()
      }
    }
  }
}
