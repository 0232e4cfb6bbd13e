/*
 * Shows a full-screen crime-report push page built from a report cached as JSON in MMKV, and lets
 * the user close it or go on to the main screen. handleIntent runs first and stores the launch
 * extras, a push config read from MMKV and the sourcePage label. runEnterAnimation then decodes
 * the report, fills the header, the two summary sentences and the per-category grid, and wires the
 * buttons; if no report decodes, the page simply finishes. The close paths go through
 * finishActivity, and the summary sentences are styled by the CountFormatter.format extension at
 * the end.
 */
package com.telrenia.android.localnews.ui.push

import android.content.Intent
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.push.CirmeReportPushToken
import app.push.PushBaseActivity
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.network.rsp.CirmeReportPush
import com.telrenia.android.localnews.network.rsp.SafetyCityReport
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import app.ui.binding.CrimeReportPushBinding
import app.ui.binding.ItemSafetyReportPushBinding
import json.GsonProvider
import kotlinx.coroutines.launch
import city.location.CityLocator
import app.maps.event.CrimeMapLabels
import app.notice.PushNotifier
import app.util.Analytics
import app.util.CountFormatter
import app.util.dpToPx
import app.util.setThrottledClickListener
import app.comment2.SpacingItemDecoration

class CrimeReportPushActivity : PushBaseActivity() {
    private val viewBinding by lazy {
        CrimeReportPushBinding.inflate(layoutInflater)
    }

    /**
     * Chooses between the two MainActivity intents in openMainActivity and sets the sourcePage
     * label used in analytics.
     */
    private var fromFcm = false
    private var pageId = "22"
    /**
     * Set from the intent extra with toString, so an absent extra is stored as the text "null".
     */
    private var pushId = ""

    /**
     * Stays null when the config is missing or cannot be parsed, which lets back always close the
     * page.
     */
    private var pushConfig: PushConfig? = null

    override fun createBinding(): ViewBinding {
        return viewBinding
    }

    override fun getLayoutResId(): Int {
        return 0
    }

    /**
     * With a config present, a non-zero maskReturnKey makes back do nothing and log nothing;
     * without a config, back closes without logging.
     */
    override fun onBackPressed() {
        // Back closes the page unless the push config masks the key
        pushConfig?.apply {
            if (maskReturnKey == 0) {
                finishActivity()

                Analytics.trackEvent("CrimeMap_AC_Close_Click", "location", "Back")

                Analytics.trackEvent(
                    "FullScreen_AC_Close_Click",
                    "location", "Close", "From", sourcePage
                )
            }

        } ?: finishActivity()
    }

    override fun finishActivity() {
        // Clears notification 10013, the same number openMainActivity passes to createIntent, so
        // each close path removes it.
        PushNotifier.cancelNotice(10013)
        finish()

    }

    override fun handleIntent(intent: Intent?) {
        intent?.run {
            fromFcm =
                getBooleanExtra("INTENT_KEY_FROM_FCM", false)

            pushId =
                getStringExtra("INTENT_KEY_PUSH_ID").toString()

            // The inner catch turns an MMKV read failure into an empty string, and Gson returns
            // null for empty input; the outer catch turns a parse failure into null.
            pushConfig = try {
                val str = try {
                    MMKV.defaultMMKV().decodeString("key_daily_paper_config") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                GsonProvider.getGson()
                    .fromJson(str, PushConfig::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            pushConfig.toString()

            // sourcePage is sent with the close and read events and passed to both MainActivity
            // intents.
            sourcePage = if (fromFcm) "CrimeMap"
            else "CrimeMap_Local"

        }
    }

    override fun runEnterAnimation(onFinished: () -> Unit) {
        lifecycleScope.launch {
            val value = viewBinding

            try {
                // Any read or parse failure, or an empty stored value, yields null, which skips
                // the whole also block and finishes the page.
                val json = try {
                    MMKV.defaultMMKV()
                        .decodeString("INTENT_KEY_CRIME_REPORT_JSON") ?: ""


                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                if (!TextUtils.isEmpty(json)) {
                    GsonProvider.getGson()
                        .fromJson<CirmeReportPush>(json, CirmeReportPushToken().type)
                } else {
                    null
                }
            } catch (e: Throwable) {
                e.toString()
                null
            }?.also {
                // Sizes the root view to the full screen dimensions.
                value.rootView.layoutParams = FrameLayout.LayoutParams(
                    screenWidth, screenHeight
                )

                value.tvLocation.text =
                    CityLocator.getCurrentCity().fullDisplayName

                value.tvTotal.text =
                    getString(R.string.App_Map_Report_Sum) + ": " + it.count1

                val unit: String

                // Gives the percent change of count1 against count2 with integer division: 30 and
                // 20 give "increase" and 10*100/20 = 50; 15 and 20 give "decrease" and 25; 7
                // against 30 truncates to 23. A count2 of 0 shows "increase" with 0, so it never
                // divides by zero.
                val prop = it.let {
                    if (it.count2 > 0) {
                        if (it.count1 >= it.count2) {
                            unit = getString(R.string.App_Map_Report_increase)
                            (it.count1 - it.count2) * 100 / it.count2
                        } else {
                            unit = getString(R.string.App_Map_Report_decrease)
                            (it.count2 - it.count1) * 100 / it.count2
                        }
                    } else {
                        unit = getString(R.string.App_Map_Report_increase)
                        0
                    }
                }
                // Uses adminName when cityName is null or empty; each count is padded with spaces
                // on both sides.
                val detail1 = getString(
                    R.string.App_Map_Report_Detail3,
                    (if (it.cityName.isNullOrEmpty()) it.adminName else it.cityName),
                    buildString {
                        append(' ')
                        append(it.count1)
                        append(' ')
                    }
                )
                val detail2 = getString(
                    R.string.App_Map_Report_Detail4,
                    buildString {
                        append(' ')
                        append(it.count2)
                        append(' ')
                    },
                    unit,
                    buildString {
                        append("$prop%")
                    }
                )

                // The padded strings must match exactly those inserted into detail1 and detail2 so
                // that format can find them and bold them.
                val result1 = CountFormatter.format(
                    detail1,
                    buildString {
                        append(' ')
                        append(it.count1)
                        append(' ')
                    }
                )

                val result2 = CountFormatter.format(
                    detail2,
                    buildString {
                        append(' ')
                        append(it.count2)
                        append(' ')
                    },
                    buildString {
                        append("$prop%")
                    }
                )

                value.tvDetail1.text = result1
                value.tvDetail2.text = result2

                // A fresh adapter receives a copy of the report's list and redraws it.
                value.rvList.adapter = CrimeReportAdapter().apply {
                    items.clear()
                    items.addAll(it.list)
                    notifyDataSetChanged()
                }
                value.rvList.addItemDecoration(
                    SpacingItemDecoration(3, dpToPx(8).toInt())
                )

                // Both close events are logged before the page finishes.
                value.btnClose.setThrottledClickListener {
                    Analytics.trackEvent("CrimeMap_AC_Close_Click", "location", "Close")

                    Analytics.trackEvent(
                        "FullScreen_AC_Close_Click",
                        "location", "Close", "From", sourcePage
                    )

                    finishActivity()
                }

                // Tapping the content area and tapping the read button both open the main screen,
                // but only the button also logs the ReadNews event.
                value.llContent.setThrottledClickListener {
                    Analytics.trackEvent("Sum_CrimeMap_ActivityClick")
                    openMainActivity()

                }

                value.btnRead.setThrottledClickListener {
                    Analytics.trackEvent("Sum_CrimeMap_ActivityClick")
                    Analytics.trackEvent(
                        "FullScreen_AC_ReadNews_Click",
                        "From", sourcePage
                    )
                    openMainActivity()
                }
            } ?: finishActivity()


            // Logged whether or not a report was decoded, since it sits after the also and finish
            // branch.
            Analytics.trackEvent("Sum_CrimeMap_ActivityShow")

        }
    }

    /**
     * Dismisses the keyguard first, then starts MainActivity and finishes this page. Push launches
     * use createFromPush with pushId; other launches use createIntent with 10013, 30, pageId and
     * sourcePage.
     */
    private fun openMainActivity() {
        dismissKeyguard()
        startActivity(
            if (fromFcm) {
                MainActivity.intentFactory.createFromPush(sourcePage, pushId, pageId)
            } else {
                MainActivity.intentFactory.createIntent(
                    10013,
                    30,
                    pageId,
                    sourcePage
                )
            }
        )
        finishActivity()
    }

    companion object

    inner class CrimeReportViewHolder(val binding: ItemSafetyReportPushBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The activity fills items before attaching the adapter; the adapter only reads them.
     */
    inner class CrimeReportAdapter :
        RecyclerView.Adapter<CrimeReportViewHolder>() {

        val items = arrayListOf<SafetyCityReport>()


        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): CrimeReportViewHolder {
            val binding =
                ItemSafetyReportPushBinding.inflate(layoutInflater, parent, false)
            return CrimeReportViewHolder(binding)
        }

        override fun onBindViewHolder(holder: CrimeReportViewHolder, position: Int) {
            with(items[position]) {
                holder.binding.apply {
                    // Colours are set again on each bind, so a reused holder always gets the same
                    // colours.
                    textPrimary.setTextColor(getColor(R.color.white_day))
                    textSecondary.setTextColor(getColor(R.color.white_day2))

                    textPrimary.text = count.toString()

                    // A category with no label entry, or one mapped to 0, shows its raw
                    // topCategory text instead.
                    val nameRes = CrimeMapLabels.crimeTypeNames[topCategory] ?: 0
                    textSecondary.text =
                        if (nameRes != 0) getString(nameRes) else topCategory


                    // A changeFlag of -1 shows the decline icon and 1 shows rise; every other
                    // value shows no_change.
                    when (changeFlag) {
                        -1 -> {
                            imageView.setImageResource(R.drawable.decline)
                        }

                        1 -> {
                            imageView.setImageResource(R.drawable.rise)
                        }

                        else -> {
                            imageView.setImageResource(R.drawable.no_change)
                        }
                    }
                }
            }
        }

        override fun getItemCount() = items.size
    }
}

/** The text with each given part (its first occurrence) in bold and the accent colour c5. */
fun CountFormatter.format(text: String, vararg parts: String): CharSequence {
    val span = android.text.SpannableString(text)
    // Reads the colour through the application context, so the function needs no activity.
    val color = androidx.core.content.ContextCompat.getColor(
        com.telrenia.android.localnews.NewsApplication.appContext(), R.color.c5
    )
    for (part in parts) {
        // indexOf gives only the first match: in "Total 12 reports" the part " 12 " starts at 5
        // and ends at 9, and any later " 12 " is left unstyled.
        val start = text.indexOf(part)
        // Empty parts and parts not found in the text are skipped.
        if (part.isEmpty() || start < 0) continue
        val end = start + part.length
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the part from taking on
        // the bold and colour spans.
        span.setSpan(android.text.style.StyleSpan(android.graphics.Typeface.BOLD), start, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(android.text.style.ForegroundColorSpan(color), start, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return span
}
