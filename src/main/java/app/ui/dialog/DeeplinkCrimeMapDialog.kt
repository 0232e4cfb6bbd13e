/*
 * Shows a dialog that summarises crime reports for the user's city when it is reached from a deep
 * link. loadData fetches the report on IO, retrying a given number of times, stores it in
 * cityReport and then calls dialogHost.onDismissed on the main thread. initViews fills the texts
 * from cityReport, so cityReport must be set before the views are built. With no report, the
 * dialog instead dismisses itself and leaves the host queue. Tapping the content opens either the
 * report screen or the map screen and then closes the dialog.
 */
package app.ui.dialog

import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.network.api.UserServiceProvider
import app.resources.BaseDialogFragment
import app.ui.binding.DialogDeepLinkCrimeMapBinding
import app.util.Analytics
import app.util.AppDispatchers
import app.util.DialogQueueManager
import app.util.execute
import app.util.setThrottledClickListener
import billing.ack.PayHelper
import city.location.CityLocator
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.network.rsp.QueryCityReportResp
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeeplinkCrimeMapDialog : BaseDialogFragment<DialogDeepLinkCrimeMapBinding>() {

    /**
     * Queue owner notified after loading and when the dialog drops itself; while null, those
     * notifications are skipped.
     */
    var dialogHost: DialogQueueManager? = null
    /**
     * Assigned by loadData on success; initViews reads it and treats null as nothing to show.
     */
    var cityReport: QueryCityReportResp? = null

    override fun createBinding(): DialogDeepLinkCrimeMapBinding {
        return DialogDeepLinkCrimeMapBinding.inflate(LayoutInflater.from(context))
    }

    override fun initViews() {
        shownOnce = true;

        try {
            // 需要显示弹窗的标识
            val mkv = MMKV.defaultMMKV()
            // Writes false to the stored flag each time the views are built; any storage exception
            // is caught and ignored, so the dialog still shows.
            mkv.encode("deep_link_crime_map", false)
        } catch (e: java.lang.Exception) {
            e.toString()
        }

        Analytics.logEvent2("Deeplink_CrimeMapPop_Show");
        // Provisional location text, overwritten below with the report's own name once a report is
        // present.
        binding?.tvLocation?.text = CityLocator.getCityName2()

        // Without a report or binding, the dialog closes at once, removes itself from the host
        // queue and tells the host to move on, so empty content is never left on screen.
        if (cityReport == null || binding == null) {
            dismissDialog()

            // 从队列中删除当前弹窗
            dialogHost?.dialogQueue?.remove(this)

            dialogHost?.onDismissed()

            return
        }
        binding!!.llContentInfo.visibility = View.VISIBLE

        binding!!.run {

            var cityName = cityReport!!.cityName
            // Falls back to the admin area name when the report has no city name.
            if (cityName.isEmpty()) {
                cityName = cityReport!!.adminName
            }
            tvLocation.text = cityName

            tvTotal.text =
                getString(R.string.App_Map_Report_Sum) + ": " + cityReport!!.count1
            // 计算 count1 相对 count2 的变化比例
            val lastProcessed = cityReport!!.count2
            var proportion = "100"
            var stats = ""
            // Percentage change of count1 against count2, using integer division that truncates.
            // For example, count1 150 and count2 100 give 50 and increase, count1 80 and count2
            // 100 give 20 and decrease, and count1 101 and count2 300 give 66 and decrease. When
            // count2 is zero or below, the result is 0 if count1 is 0 and 100 otherwise, always
            // labelled increase.
            if (lastProcessed > 0) {
                if (cityReport!!.count1 >= cityReport!!.count2) {
                    proportion = ((cityReport!!.count1 - cityReport!!.count2) * 100 / cityReport!!.count2).toString()
                    stats = getString(R.string.App_Map_Report_increase)
                } else {
                    proportion = ((cityReport!!.count2 - cityReport!!.count1) * 100 / cityReport!!.count2).toString()
                    stats = getString(R.string.App_Map_Report_decrease)
                }
            } else {
                proportion = if(cityReport!!.count1 == 0) {
                    "0"
                } else {
                    "100"
                }
                stats = getString(R.string.App_Map_Report_increase)
            }

            // 创建带有变量的字符串资源
            val detail1 = getString(
                R.string.App_Map_Report_Detail1,
                getString(R.string.App_Map_Day2),
                cityName,
                " ${cityReport!!.count1} "
            )
            val detail2 = getString(
                R.string.App_Map_Report_Detail2,
                getString(R.string.App_Map_Day2),
                " ${cityReport!!.count2} ",
                stats,
                "${proportion}%"
            )

            // 使用 SpannableStringBuilder 对变量进行加粗
            val spannableDetail1 = highlightText(
                detail1, " ${cityReport!!.count1} "
            )
            // The counts are formatted with surrounding spaces, and highlightText searches for
            // those same padded strings, so both sides must stay identical or the styling is
            // silently skipped.
            val spannableDetail2 = highlightText(
                detail2, " ${cityReport!!.count2} ", "${proportion}%"
            )

            // 设置到 TextView
            tvDetail1.text = spannableDetail1
            tvDetail2.text = spannableDetail2
        }
    }

    override fun initListeners() {
        binding?.run {

            llContent.setThrottledClickListener {
                val activity = requireActivity()
                // 检测是否为鸿蒙系统
                val isHarmony = try {
                    val buildEx = Class.forName("com.huawei.system.BuildEx")
                    val osBrand = buildEx.getMethod("getOsBrand").invoke(buildEx)
                    osBrand != null && "harmony".equals(osBrand.toString(), ignoreCase = true)
                } catch (e: Throwable) {
                    // Any failure while looking up or invoking the class counts as not matching.
                    false
                }
                // When the OS brand check matches or PayHelper reports the store unavailable, this
                // opens the report screen for the current city. Otherwise it opens the map screen
                // with from=Deeplink.
                if (isHarmony || !PayHelper.isGooglePlayAvailable()) {
                    val mCity = CityLocator.getCurrentCity()
                    SafetyReportActivity.launch(
                        activity, mCity, mCity.lat, mCity.lng, 1, 1, "Deeplink"
                    )
                } else {
                    Intent(activity, SafetyMapActivity::class.java).apply {
                        putExtra("from", "Deeplink")
                        activity.startActivity(this)
                    }
                }
                dismissDialog()
            }

            actionClose.setThrottledClickListener {
                dismissDialog()
            }
        }
    }

    /**
     * Applies bold and a 22dp size to the first occurrence of each segment in text. A segment that
     * is not found is skipped, and later repeats of a segment stay unstyled.
     */
    fun highlightText(text: String, vararg segments: String): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(text)
        for (segment in segments) {
            val startIndex = spannable.indexOf(segment)
            if (startIndex != -1) {
                val endIndex = startIndex + segment.length
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD), startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // 设置字体大小为 22dp
                spannable.setSpan(
                    AbsoluteSizeSpan(22, true), startIndex, endIndex,   // 22 表示字体大小，true 表示使用 dp
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannable
    }

    /**
     * currentStep is the number of retries left, so loadData(2) makes up to three requests. Each
     * failure retries on the main thread with one step fewer. When no steps remain, or on success,
     * shownOnce is cleared and the host is notified.
     */
    fun loadData(currentStep: Int) {
        lifecycleScope.launch(Dispatchers.IO + AppDispatchers.errorHandler) {
            val mCity = CityLocator.getCurrentCity()
            UserServiceProvider.run {
                requestFlow {
                    val params = HashMap<String, Any>()
                    params["city_id"] = mCity.serviceCityId
                    params["lat"] = mCity.lat
                    params["lon"] = mCity.lng
                    params["country"] = mCity.iso
                    params["admin_name"] = mCity.stateNameAscii
                    params["city_name"] = mCity.cityNameAscii
                    params["report_type"] = 3
                    queryCityOrAdminReport(params)
                }.execute(onError = {
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (currentStep > 0) {
                            loadData(currentStep - 1)
                        } else {
                            shownOnce = false
                            dialogHost?.onDismissed()
                        }
                    }
                }, onSuccess = { csAdReportResp ->
                    cityReport = csAdReportResp
                    withContext(Dispatchers.Main) {
                        // The host is notified only after cityReport has been assigned, so a
                        // following initViews sees the report.
                        shownOnce = false
                        dialogHost?.onDismissed()
                    }
                })
            }
        }
    }

}
