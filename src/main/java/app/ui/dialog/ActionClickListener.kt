/*
 * Routes clicks from several screens through one listener class. caseIndex picks the branch, and
 * target is cast to the type that branch expects, so the pair must match or the cast throws. Case
 * 0 closes a dialog. Case 1 either reloads local news or opens the wireless settings. Case 2
 * clears search through the view model. Any other index handles a location-guide "yes" by saving a
 * flag and then locating or asking for permission, and the private extensions below supply the
 * fields and steps these branches use.
 */
package app.ui.dialog

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import city.location.CityLocator
import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import app.localfeed.LocalNewsFragment
import app.search.SearchClearCoroutine
import app.util.Analytics
import app.util.isRapidTap

class ActionClickListener(val target: Any, val caseIndex: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when(caseIndex) {
            0 -> {
                val u1 = target as CommonDialog
                u1.dismissDialog()
            }
            1 -> {
                val u1 = target as LocalNewsFragment
                // view.tag must hold a Boolean, or the cast throws; true reloads from offset 0,
                // false leaves for the wireless settings.
                if (view.tag as Boolean) {
                    u1.emptyView?.visibility = View.GONE
                    u1.refreshNews(0)
                } else {
                    u1.wirelessSettingsOpened = true
                    val context: Context = u1.requireContext()
                    val intent = Intent("android.settings.WIRELESS_SETTINGS")
                    // Starting an intent no activity can handle throws, so settings open only when
                    // one resolves; otherwise nothing opens but the flag stays set.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        // Lets startActivity work even when the context is not an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                }
            }
            2 -> {
                val u1 = target as SearchActivity
                // The whole branch, analytics included, is skipped when isRapidTap reports a
                // repeat tap.
                if (!isRapidTap()) {
                    val i =  u1.viewModel
                    // The clear runs in the view model's scope, so it outlives this click and is
                    // cancelled with the view model.
                    i.viewModelScope.launch {
                        SearchClearCoroutine(i)()
                    }
                    // Only searches opened from home (searchType 1) log the delete event.
                    if (u1.searchType == 1) {
                        Analytics.logEvent("Home_Search_Delete_Click")
                    }
                }
            }
            else -> {
                val u1 = target as NewGuideLocationActivity
                Analytics.logEventWithParam("Location_Yes_Click", "From", u1.source)
                try {
                    // The flag is written before onLocationAllowed runs, so it is saved whether or
                    // not the permission is already granted.
                    MMKV.defaultMMKV().encode("location_permisson_key", true)
                } catch (e: Exception) {
                    e.toString()
                }
                u1.onLocationAllowed()
            }
        }
    }
}

/** Set when the error view opened the wireless settings: the list refreshes once the network is back. */
private var LocalNewsFragment.wirelessSettingsOpened: Boolean
    get() = needsRefresh
    set(value) { needsRefresh = value }

/** Where the search was opened from (1 = home, 2 = discover, 3 = tags, 5 = hot words). */
private val SearchActivity.searchType: Int get() = intent.getIntExtra("INTENT_KEY_FROM", 0)

/** The location "yes": locates when the permission is there, else asks for it (SwipeRefreshListener takes the answer). */
private fun NewGuideLocationActivity.onLocationAllowed() {
    // Only coarse location is checked; when granted, the city is chosen and the animation shown at
    // once with no prompt.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
        CityLocator.chooseLocation(this)
        showGeoAnimation()
    } else {
        // When permissionLauncher is null, nothing is requested.
        permissionLauncher?.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
    }
}
