/*
 * Shows a list of event news for one place. Callers pass the title, scene, report type,
 * categories, coordinates, region names, city id and city flag as intent extras. The activity
 * forwards these to an EventNewsListFragment placed in the main content area. launchFromSafeEvent
 * derives the title and fixed arguments from a safety event, and launch builds the intent. The
 * extra keys written in launch must match those read by the lazy fields and in init.
 */
package com.telrenia.android.localnews.ui.maps

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.news.list.BaseNotifyActivity
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.SafeEventModel
import app.maps.event.CrimeMapLabels
import app.ui.binding.ActivityEventNewsBinding

class EventNewsListActivity : BaseNotifyActivity<ViewBinding>() {

    /**
     * Each extra is read lazily on first use, which happens in init when the fragment is built; a
     * missing extra falls back to 1, an empty string or 0.0.
     */
    private val scene: Int by lazy { intent?.getIntExtra("KEY_SCENE", 1) ?: 1 }
    private val reportType: Int by lazy { intent?.getIntExtra("KEY_REPORT_TYPE", 1) ?: 1 }
    private val topCategory: String by lazy { intent?.getStringExtra("KEY_TOP_CATEGORY") ?: "" }
    private val category: String by lazy { intent?.getStringExtra("KEY_CATEGORY") ?: "" }
    private val lat: Double by lazy { intent?.getDoubleExtra("KEY_LAT", 0.0) ?: 0.0 }
    private val lon: Double by lazy { intent?.getDoubleExtra("KEY_LON", 0.0) ?: 0.0 }
    private val country: String by lazy { intent?.getStringExtra("KEY_COUNTRY") ?: "" }
    private val adminName: String by lazy { intent?.getStringExtra("KEY_ADMIN_NAME") ?: "" }
    private val cityName: String by lazy { intent?.getStringExtra("KEY_CITY_NAME") ?: "" }
    private val cityId: String by lazy { intent?.getStringExtra("KEY_CITY_ID") ?: "" }
    private val forCity: Int by lazy { intent?.getIntExtra("KEY_FOR_CITY", 1) ?: 1 }

    companion object Launcher {
        fun launchFromSafeEvent(context: Context, reportType: Int, safetyEvent: SafeEventModel, forCity: Int) {
            // The category is looked up in the subtype table; a missing entry yields 0, meaning no
            // string resource is known and the raw category text is shown instead.
            val categoryRes = CrimeMapLabels.crimeSubtypes[safetyEvent.category] ?: 0
            val categoryName = if (categoryRes == 0) {
                safetyEvent.category
            } else {
                context.getString(categoryRes)
            }
            // For example, an unmapped category "theft" with count 12 gives the title "theft 12";
            // the call below fixes scene to 1 and the top category to empty.
            val title = "$categoryName ${safetyEvent.count}"
            launch(context, title, 1, reportType, "", safetyEvent.category, safetyEvent.lat, safetyEvent.lng, safetyEvent.country, safetyEvent.adminName, safetyEvent.cityName, safetyEvent.cityId, forCity)
        }

        fun launch(
            context: Context,
            title: String,
            scene: Int,
            reportType: Int,
            topCategory: String,
            category: String,
            lat: Double,
            lon: Double,
            country: String,
            adminName: String,
            cityName: String,
            cityId: String,
            forCity: Int
        ) {
            Intent(context, EventNewsListActivity::class.java).apply {
                // Starting an activity from a non-Activity context such as the application
                // requires the new-task flag, otherwise Android throws at startActivity.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                putExtra("KEY_TITLE", title)
                putExtra("KEY_SCENE", scene)
                putExtra("KEY_REPORT_TYPE", reportType)
                putExtra("KEY_TOP_CATEGORY", topCategory)
                putExtra("KEY_CATEGORY", category)
                putExtra("KEY_LAT", lat)
                putExtra("KEY_LON", lon)
                putExtra("KEY_COUNTRY", country)
                putExtra("KEY_ADMIN_NAME", adminName)
                putExtra("KEY_CITY_NAME", cityName)
                putExtra("KEY_CITY_ID", cityId)
                putExtra("KEY_FOR_CITY", forCity)
            }.let { context.startActivity(it) }
        }
    }

    override fun init() {
        val title = intent?.getStringExtra("KEY_TITLE") ?: ""
        setToolbarTitle(title)
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        // Any failure while building or adding the fragment is only printed, leaving the screen
        // without list content.
        runCatching {
            val fragment = EventNewsListFragment.newInstance(scene, reportType, topCategory, category, lat, lon, country, adminName, cityName, cityId, forCity)
            // The fragment is tagged with its class name; commitAllowingStateLoss avoids the
            // exception a plain commit throws after state is saved, though the transaction may
            // then be lost on restore.
            supportFragmentManager.beginTransaction().add(R.id.main_content, fragment, fragment.javaClass.name).commitAllowingStateLoss()
        }.onFailure {
            it.printStackTrace()
        }
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        return ActivityEventNewsBinding.inflate(layoutInflater, parent, false)
    }

    override fun initData() {

    }
}
