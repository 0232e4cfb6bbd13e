/*
 * Shows a non-focusable popup near the bottom of the screen that says a city was not found and
 * offers a highlighted feedback link. The constructor inflates the binding, and init then calls
 * initViews. initViews builds the coloured text, wires the content and close taps, and sizes and
 * styles the window. It also arranges a dismiss when the activity pauses. The companion show sets
 * onClick before displaying, so the callback is in place before any tap can reach it.
 */
package app.popup

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ui.binding.LayoutCityNoFindTipPopBinding
import com.telrenia.android.localnews.jp.R
import app.dispatch.ScreenUtils
import app.util.Analytics
import app.util.dpToPx
import app.util.launchWhenPaused
import app.util.setThrottledClickListener

class CityNoFindTipPop(private val activity: FragmentActivity) :
    BasePopup(activity) {

  private var binding: LayoutCityNoFindTipPopBinding =
      LayoutCityNoFindTipPopBinding.inflate(LayoutInflater.from(activity))
  var onClick: (() -> Unit)? = null

  private fun initViews() {
    val closeBtn = binding.actionClose
    val content = binding.clContent
    val tip = binding.tvTip

    val rawText = binding.root.context.getString(R.string.App_Countryfind_No) + " " +
        binding.root.context.getString(R.string.App_Countryfind_Feedback)
    val span = SpannableString(rawText)
    // indexOf finds the feedback phrase in the joined text. With a 10-character first message,
    // start is 11 (just past the space) and end is 11 plus the phrase length.
    val start = rawText.indexOf(binding.root.context.getString(R.string.App_Countryfind_Feedback))
    val end = start + binding.root.context.getString(R.string.App_Countryfind_Feedback).length
    val color = ContextCompat.getColor(binding.root.context, R.color.c5)
    span.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    tip.text = span

    // A tap anywhere on the content logs the event and runs the caller's callback, and only then
    // closes the popup.
    content.setThrottledClickListener {
      Analytics.logEvent2("Citynofind_Feedback_Click")
      onClick?.invoke()
      dismiss()
    }

    closeBtn.setThrottledClickListener {
      dismiss()
    }

    contentView = binding.root
    setBackgroundDrawable(
        ContextCompat.getDrawable(
            activity,
            R.drawable.bg_radius12_c1
        )
    )
    elevation = 10.dpToPx()
    // The popup is the screen width minus 12dp in total.
    width = ScreenUtils.getScreenWidth() - 12.dpToPx().toInt()
    height = ViewGroup.LayoutParams.WRAP_CONTENT
    // With both flags false, outside touches neither take focus nor close the popup.
    isFocusable = false
    isOutsideTouchable = false
    contentReady = true

    // The block handed to launchWhenPaused closes the popup, so it does not stay over a paused
    // activity.
    activity.lifecycleScope.launchWhenPaused(activity.lifecycle) {
      dismiss()
    }
  }

  init {
    initViews()
  }

  companion object {
    fun show(activity: FragmentActivity, anchor: View?, onClick: () -> Unit) {
      val pop = CityNoFindTipPop(activity)
      pop.onClick = onClick
      // With bottom gravity, the 72dp y offset lifts the popup up from the screen's bottom edge.
      pop.showAtLocation(anchor, Gravity.BOTTOM, 0, 72.dpToPx().toInt())
    }
  }
}
