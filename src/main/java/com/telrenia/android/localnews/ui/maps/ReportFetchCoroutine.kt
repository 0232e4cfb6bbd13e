/*
 * Renders a fetched city report on the main thread. It restores the selectors and spinner that
 * LoadDataStartCoroutine changed, shows the total, works out the percentage change between count1
 * and count2, picks sentence templates by activity.reportType, highlights the numbers and fills
 * the adapter. When both counts are zero, it shows a switch-city tip once and stores it on the
 * activity, where the next load start dismisses it.
 */
package com.telrenia.android.localnews.ui.maps

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.QueryCityReportResp
import com.telrenia.android.localnews.network.rsp.SafetyCityReport
import app.maps.event.CityVisibilityAction
import app.maps.event.CrimeMapLabels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.popup.CloseClickAction
import app.popup.DelayCloseCoroutine
import app.popup.SafeMapSwitchCityTipPop
import app.util.dpToPx
import app.util.setThrottledClickListener as setOnClick

/**
 * 加载数据完毕
 */
class ReportFetchCoroutine(private val activity: SafetyReportActivity) :
    suspend (QueryCityReportResp) -> Unit {
    override suspend fun invoke(resp: QueryCityReportResp) {
        // All view work sits inside Dispatchers.Main, so this may be called from any dispatcher.
        withContext(Dispatchers.Main) {
            activity.binding.llCity.isEnabled = true
            activity.binding.llDay.isEnabled = true
            activity.binding.swipeLayout.isRefreshing = false

            SafetyReportActivity.getHelper(activity).visibility = View.GONE
            activity.binding.svContent.visibility =
                View.VISIBLE
            activity.binding.tvTotal.text =
                "${activity.getString(R.string.App_Map_Report_Sum)}: ${resp.count1}"

            val sub: Int
            val change: String
            // The change is taken relative to count2, and integer division truncates. Example:
            // count1 15 and count2 10 give (15-10)*100/10 = 50 with the increase label; count1 4
            // and count2 10 give 60 with the decrease label.
            if (resp.count2 > 0) {
                if (resp.count1 >= resp.count2) {
                    sub = (resp.count1 - resp.count2) * 100 / resp.count2
                    change = activity.getString(R.string.App_Map_Report_increase)
                } else {
                    sub = (resp.count2 - resp.count1) * 100 / resp.count2
                    change = activity.getString(R.string.App_Map_Report_decrease)
                }
            } else {
                // With count2 at zero there is no base to divide by: the result is 0 when count1
                // is also 0, otherwise a fixed 100, and both cases use the increase label.
                sub = if (0 == resp.count1) 0 else 100
                change = activity.getString(R.string.App_Map_Report_increase)
            }
            // forCity 1 names the city; any other value names the state.
            val scope = if (activity.forCity == 1) activity.city.displayCityName else activity.city.stateName
            // Case 3 and the else branch produce the same text with the App_Map_Day2 label, case 2
            // uses App_Map_Day1, and case 1 uses the Detail3 and Detail4 templates, which take no
            // day label.
            when (activity.reportType) {
                3 -> {
                    val reportSpan1 = activity.getString(
                        R.string.App_Map_Report_Detail1,
                        activity.getString(R.string.App_Map_Day2),
                        scope,
                        " ${resp.count1} "
                    )
                    val reportSpan2 = activity.getString(
                        R.string.App_Map_Report_Detail2,
                        activity.getString(R.string.App_Map_Day2),
                        " ${resp.count2} ",
                        change,
                        "$sub%"
                    )
                    // highlightKeywords gets the same space-padded strings that were passed into
                    // the template, so it receives exactly the substrings that appear in the
                    // formatted text.
                    activity.binding.tvDetail1.text =
                        SafetyReportActivity.highlightKeywords(
                            activity,
                            reportSpan1,
                            " ${resp.count1} "
                        )
                    activity.binding.tvDetail2.text =
                        SafetyReportActivity.highlightKeywords(
                            activity,
                            reportSpan2,
                            " ${resp.count2} ",
                            "$sub%"
                        )
                }
                2 -> {
                    val reportSpan1 = activity.getString(
                        R.string.App_Map_Report_Detail1,
                        activity.getString(R.string.App_Map_Day1),
                        scope,
                        " ${resp.count1} "
                    )
                    val reportSpan2 = activity.getString(
                        R.string.App_Map_Report_Detail2,
                        activity.getString(R.string.App_Map_Day1),
                        " ${resp.count2} ",
                        change,
                        "$sub%"
                    )
                    activity.binding.tvDetail1.text =
                        SafetyReportActivity.highlightKeywords(
                            activity,
                            reportSpan1,
                            " ${resp.count1} "
                        )
                    activity.binding.tvDetail2.text =
                        SafetyReportActivity.highlightKeywords(
                            activity,
                            reportSpan2,
                            " ${resp.count2} ",
                            "$sub%"
                        )
                }
                1 -> {
                    val reportSpan1 = activity.getString(
                        R.string.App_Map_Report_Detail3,
                        scope,
                        " ${resp.count1} "
                    )
                    val reportSpan2 = activity.getString(
                        R.string.App_Map_Report_Detail4,
                        " ${resp.count2} ",
                        change,
                        "$sub%"
                    )
                    activity.binding.tvDetail1.text =
                        SafetyReportActivity.highlightKeywords(
                            activity,
                            reportSpan1,
                            " ${resp.count1} "
                        )
                    activity.binding.tvDetail2.text =
                        SafetyReportActivity.highlightKeywords(
                            activity,
                            reportSpan2,
                            " ${resp.count2} ",
                            "$sub%"
                        )
                }
                else -> {
                    val reportSpan1 = activity.getString(
                        R.string.App_Map_Report_Detail1,
                        activity.getString(R.string.App_Map_Day2),
                        scope,
                        " ${resp.count1} "
                    )
                    val reportSpan2 = activity.getString(
                        R.string.App_Map_Report_Detail2,
                        activity.getString(R.string.App_Map_Day2),
                        " ${resp.count2} ",
                        change,
                        "$sub%"
                    )
                    activity.binding.tvDetail1.text =
                        SafetyReportActivity.highlightKeywords(
                            activity,
                            reportSpan1,
                            " ${resp.count1} "
                        )
                    activity.binding.tvDetail2.text =
                        SafetyReportActivity.highlightKeywords(
                            activity,
                            reportSpan2,
                            " ${resp.count2} ",
                            "$sub%"
                        )
                }
            }


            // When the server returns no rows, one zero row per crime type is shown instead,
            // skipping the "all" key, so each type is still listed.
            if (resp.list.isEmpty()) {
                val list = mutableListOf<SafetyCityReport>()
                CrimeMapLabels.crimeTypes.keys.forEach {
                    if (it != "all") {
                        list.add(
                            SafetyCityReport(
                                it,
                                0,
                                0
                            )
                        )
                    }
                }
                (activity.adapter).setData(list)
            } else {
                (activity.adapter).setData(resp.list)
            }

            // 两次统计都为0时，弹出切换城市提示
            if (resp.count1 == 0 && resp.count2 == 0 && !activity.isTipShown && activity.forCity != 2) {
                // The flag is set before the pop-up is built, so later responses in this activity
                // instance skip the tip while the flag stays true.
                activity.isTipShown = true
                val root = activity.binding.root
                val city = activity.city
                val onClick = CityVisibilityAction(activity)
                val tipPop = SafeMapSwitchCityTipPop(activity)
                tipPop.onCloseCallback = onClick
                // The label and click handler are set only when the pop-up's binding is non-null;
                // the pop-up is shown either way.
                tipPop.binding?.let {
                    val title = tipPop.getActivity().getString(R.string.App_Map_StateTitle, city.stateName)
                    val changeText = SpannableString(tipPop.getActivity().getString(R.string.App_Map_StateChange))
                    // Both spans cover the whole change text, underlining it and colouring it with
                    // c5, while the title in front of it stays plain.
                    changeText.setSpan(UnderlineSpan(), 0, changeText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    changeText.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(tipPop.getActivity(), R.color.c5)),
                        0,
                        changeText.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The label reads as the state title, one space, then the styled change text.
                    val builder = SpannableStringBuilder()
                    builder.append(title)
                    builder.append(" ")
                    builder.append(changeText)
                    it.label.text = builder
                    // setOnClick is the imported setThrottledClickListener; tapping the content
                    // runs CloseClickAction on this pop-up.
                    it.content.setOnClick(CloseClickAction(tipPop))
                }
                // DelayCloseCoroutine runs on the IO dispatcher within the tip activity's
                // lifecycleScope, so it is cancelled when that lifecycle ends.
                tipPop.getActivity().lifecycleScope.launch(Dispatchers.IO) { DelayCloseCoroutine(tipPop).run() }
                // The tip is anchored to the activity's root view at bottom centre, 80 dp
                // converted to pixels above the bottom edge.
                tipPop.showAtLocation(root, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 80.dpToPx().toInt())
                // The tip is kept on the activity so that LoadDataStartCoroutine can dismiss it
                // when the next load starts.
                activity.switchCityTipPop = tipPop
            }
        }
    }
}
