/*
 * Shows a dialog with one tappable row per safety event, each giving the category and count, the
 * day or range of days, the place, the risk level and an icon. setContentData copies the events
 * and the tap handler into the fragment. renderEvents draws rows only once a binding exists, so
 * data set earlier is drawn from initViews. Tapping a row passes that row's model to onEventClick
 * and dismisses the dialog. The divider and the avatar image only dismiss it.
 */
package app.maps.event

import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import app.ui.binding.AvatarBinding2
import app.ui.binding.SafetyEventItemBinding
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.SafeEventModel
import app.util.Analytics
import app.util.DateUtils
import app.util.launchWhenPaused
import app.util.setThrottledClickListener
import app.resources.BaseDialogFragment

class SingleSafetyEventPopup : BaseDialogFragment<AvatarBinding2>() {

    /**
     * The fragment owns this list: setContentData clears and refills it, so later changes to the
     * caller's list don't change what initViews draws.
     */
    val events: ArrayList<SafeEventModel> = arrayListOf()
    var onEventClick: ((SafeEventModel) -> Unit)? = null

    override fun createBinding(): AvatarBinding2 {
        val binding = AvatarBinding2.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.pop_safe_event_single, null, false)
        )
        return binding
    }

    override fun initViews() {
        // Draws whatever setContentData stored before the view existed, since renderEvents does
        // nothing while binding is null.
        renderEvents(events)

        // Dismisses the dialog from a coroutine tied to this fragment's lifecycle, run through
        // launchWhenPaused.
        lifecycleScope.launchWhenPaused(lifecycle) {
            dismiss()
        }
    }

    /** The events to show and what a tap on one does; they are drawn again if the popup is showing. */
    fun setContentData(list: ArrayList<SafeEventModel>, onClick: (SafeEventModel) -> Unit) {
        events.clear()
        events.addAll(list)
        onEventClick = onClick
        renderEvents(events)
    }

    fun renderEvents(
        list: ArrayList<SafeEventModel>
    ) {
        binding?.let { contentBinding ->
            contentBinding.contentLayout.removeAllViews()

            list.forEach { model ->
                val context = requireContext()

                val itemView = SafetyEventItemBinding.inflate(
                    LayoutInflater.from(activity),
                    contentBinding.root
                ).apply {
                    val categoryName =
                        CrimeMapLabels.crimeSubtypes[model.category]?.let { id -> context.getString(id) } ?: ""
                    titleText.text = "$categoryName: ${model.count}"

                    // Equal begin and end times show one formatted day; otherwise the two days are
                    // joined with a dash.
                    dateText.text = if (model.beginTime == model.endTime)
                        DateUtils.formatDay(model.beginTime)
                    else
                        "${DateUtils.formatDay(model.beginTime)}-${
                            DateUtils.formatDay(
                                model.endTime
                            )
                        }"
                    cityText.text = "${model.cityName}, ${model.country} ${model.postalCode}"
                    // Only 1 and 2 map to low and mid risk. Any other value, including 0, shows as
                    // high, and levelColor below follows the same split.
                    val levelString = when (model.level) {
                        1 -> context.getString(R.string.App_Map_RiskLow)
                        2 -> context.getString(R.string.App_Map_RiskMid)
                        else -> context.getString(R.string.App_Map_RiskHigh)
                    }
                    val levelColor = when (model.level) {
                        1 -> R.color.leve_low
                        2 -> R.color.leve_mid
                        else -> R.color.leve_hight
                    }
                    val icon = CrimeMapLabels.crimeIcons[model.category] ?: R.drawable.ic_incidents
                    this.iconImage.setImageResource(icon)
                    this.cityText.text = "${model.cityName}, ${model.country} ${model.postalCode}"
                    this.levelText.text = levelString
                    // The level colour is applied only while the fragment has an activity;
                    // otherwise the text keeps its layout colour.
                    activity?.let {
                        this.levelText.setTextColor(it.getColor(levelColor))
                    }
                    root.setThrottledClickListener {
                        Analytics.logEvent("CrimeMap_AccidentPop_SeeMore_Click")
                        onEventClick?.invoke(model)
                        dismiss()
                    }
                }.root
                contentBinding.contentLayout.addView(itemView)
            }

            contentBinding.dividerView.setThrottledClickListener {
                dismiss()
            }

            contentBinding.avatarImage.setThrottledClickListener {
                Analytics.logEvent("CrimeMap_AccidentPop_Close_Click")
                dismiss()
            }
        }
    }

    override fun release() {
    }
}
