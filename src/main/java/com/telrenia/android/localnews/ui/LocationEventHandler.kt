/*
 * Handles a location event in two independent steps. While the static red-dot flag is set, it
 * clears the flag and reports the current city's coordinates, name, admin code and state. It then
 * shows the location guide dialog on the local fragment tag unless MMKV records that the guide was
 * shown.
 */
package com.telrenia.android.localnews.ui

import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.network.event.CityLocationEvent
import com.tencent.mmkv.MMKV
import app.resources.RefreshMainAltCallback as GuideFinishedCallback
import app.ui.dialog.LocationGuideDialogFragment
import home.MainLocalFragment
import city.location.CityLocator

class LocationEventHandler(private val activity: MainActivity) : Function1<LocationEvent, Unit> {

    override fun invoke(event: LocationEvent) {
        if (MainActivity.showMeRedDot) {
            // Cleared before reporting, so the city is reported once each time the flag is set.
            MainActivity.showMeRedDot = false
            val currentCity = CityLocator.getCurrentCity()
            CityLocationEvent.onEvent(
                currentCity.lng,
                currentCity.lat,
                currentCity.cityName,
                currentCity.adminCode,
                currentCity.stateName
            )
        }
        // A missing key or a failed read counts as not shown, so the guide can still appear.
        var showGuide = false
        try {
            showGuide = MMKV.defaultMMKV()
                .decodeBool("permission_guide_location_show", false)
        } catch (e: Exception) {
            e.toString()
        }
        if (!showGuide) {
            if (MainActivity.currentTag == MainLocalFragment::class.java.name) {
                val locationGuideDialog = LocationGuideDialogFragment()
                // GuideFinishedCallback, built with the activity, runs when the user confirms.
                locationGuideDialog.onConfirm = GuideFinishedCallback(activity)
                locationGuideDialog.show(activity.supportFragmentManager)
            }
        }
    }
}
