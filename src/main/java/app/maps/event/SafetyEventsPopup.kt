/*
 * Shows a dialog with one row per safety event: category icon and label with count, a day or day
 * range, location, and a colored risk level. Callers pass the events and a tap handler to
 * setContentData, which copies them into safeEvents. Rows are built in initViews and again by
 * setContentData whenever binding is non-null. A row tap logs an analytics event, hands the entry
 * to the handler and closes the dialog; the close icon and the divider also close it.
 */
package app.maps.event

import android.os.Build
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import app.resources.BaseDialogFragment
import app.ui.binding.PopSafeEventBinding
import app.ui.binding.SafetyEventItemBinding
import app.util.Analytics
import app.util.DateUtils
import app.util.DeviceUtils
import app.util.dpToPx
import app.util.launchWhenPaused
import app.util.setThrottledClickListener
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.SafeEventModel

class SafetyEventsPopup : BaseDialogFragment<PopSafeEventBinding>() {


    /**
     * Owned copy of the events; setContentData replaces its contents rather than keeping the
     * caller's list.
     */
    val safeEvents = ArrayList<SafeEventModel>()

    /**
     * Read at tap time, so it may be set after rows exist; when null, a row tap still logs and
     * dismisses.
     */
    var onSafeEventClick: ((SafeEventModel) -> Unit)? = null

    override fun initViews() {
        showEvents(safeEvents)
        // The dismiss is scheduled through launchWhenPaused on this fragment's lifecycle.
        lifecycleScope.launchWhenPaused(lifecycle) {
            dismiss()
        }
    }

    /**
     * Empty override, so back presses run none of the base class's handling here.
     */
    override fun onBackPressed() {
    }

    override fun createBinding(): PopSafeEventBinding {
        return PopSafeEventBinding.inflate(LayoutInflater.from(context))
    }

    /** The events to list and what a tap on one does; the list is redrawn if it is showing. */
    fun setContentData(events: ArrayList<SafeEventModel>, onClick: (SafeEventModel) -> Unit) {
        safeEvents.clear()
        safeEvents.addAll(events)
        onSafeEventClick = onClick
        // Does nothing until binding exists; initViews draws the same list later.
        showEvents(safeEvents)
    }

    fun showEvents(events: ArrayList<SafeEventModel>) {
        events.size
        binding?.apply {
            val screenH = resources.displayMetrics.heightPixels.toFloat()
            val screenW = resources.displayMetrics.widthPixels.toFloat()
            // The divider takes the height left after 148dp, an extra 79dp when there are two or
            // more events, and a bar height. Above API 34 that bar height is twice the navigation
            // bar. At a height/width ratio of 1.3 or more it is the navigation bar. Otherwise it
            // is the status bar. Example: if 79dp is 237px, 148dp is 444px and the navigation bar
            // is 63px, two events on a 2400x1080 screen at API 34 give 2400 - 744 = 1656px.
            val shaH = if (events.size > 1) 79.dpToPx() else 0
            var statusH = DeviceUtils.getStatusBarHeight(requireContext())
            val layoutParam = divider.layoutParams
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                statusH = DeviceUtils.getNavigationBarHeight(requireContext()) * 2
            } else if (!(screenH / screenW < 1.3)) {
                statusH = DeviceUtils.getNavigationBarHeight(requireContext())
            }
            val pHeight = shaH.toInt() + statusH + (148.dpToPx())
            DeviceUtils.getNavigationBarHeight(requireContext())
            147.dpToPx()
            layoutParam.height = (screenH - pHeight).toInt()
            divider.layoutParams = layoutParam
            // Cleared first so a second call does not duplicate rows.
            contentLayout.removeAllViews()
            events.forEach { entry ->
                entry.toString()
                val ctx = requireContext() ?: return@forEach
                val itemBinding = SafetyEventItemBinding.inflate(LayoutInflater.from(activity), root)
                // A category missing from crimeSubtypes gives an empty label, so the row reads ":
                // 5".
                val title = CrimeMapLabels.crimeSubtypes[entry.category]?.let { ctx.getString(it) } ?: ""
                itemBinding.tvSecondTitle.text = buildString {
                    append(title).append(": ").append(entry.count) }
                // Begin and end are compared raw, before formatting; only equal values show a
                // single day, anything else shows "begin-end".
                itemBinding.tvThirdTitle.text = if (entry.beginTime == entry.endTime) entry.beginTime?.run {
                    DateUtils.formatDay(this)
                } else {
                    buildString {
                        append(entry.beginTime?.run {
                            DateUtils.formatDay(this)
                        })
                        append("-")
                        append(entry.endTime?.run {
                            DateUtils.formatDay(this)
                        })
                    }
                }

                itemBinding.tvFourthTitle.text = "${entry.cityName}, ${entry.country} ${entry.postalCode}"

                // Level 1 is low and 2 is mid; every other value, 0 included, is shown as high,
                // and the color below follows the same split.
                val riskLevel = when (entry.level) {
                    1 -> ctx.getString(R.string.App_Map_RiskLow)
                    2 -> ctx.getString(R.string.App_Map_RiskMid)
                    else -> ctx.getString(R.string.App_Map_RiskHigh)
                }

                val riskColor = when (entry.level) {
                    1 -> R.color.leve_low
                    2 -> R.color.leve_mid
                    else -> R.color.leve_hight
                }

                // Unmapped categories fall back to the generic incidents icon.
                val resId = CrimeMapLabels.crimeIcons[entry.category] ?: R.drawable.ic_incidents
                itemBinding.imageView.setImageResource(resId)
                itemBinding.tvFourthTitle.text = "${entry.cityName}, ${entry.country} ${entry.postalCode}"
                itemBinding.tvFifthTitle.text= riskLevel
                // The risk color is applied only while the fragment has an activity.
                activity?.apply {
                    itemBinding.tvFifthTitle.setTextColor(getColor(riskColor))
                }
                itemBinding.root.setThrottledClickListener () {
                    Analytics.logEvent("CrimeMap_AccidentPop_SeeMore_Click")
                    onSafeEventClick?.invoke(entry)
                    dismiss()
                }
                contentLayout.addView(itemBinding.root)
            }

            // Listeners are set again on each redraw, replacing the previous ones.
            divider.setThrottledClickListener(){
                dismiss()
            }
            imageView.setThrottledClickListener(){
                Analytics.logEvent("CrimeMap_AccidentPop_Close_Click")
                dismiss()
            }
        }
    }
}
