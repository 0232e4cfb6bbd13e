/*
 * Applies the same first-click pattern to the preference row. When the preference_red_brade_click
 * flag is unset, it is written, the row badge is hidden and the tab badge is refreshed. Then
 * PreferenceSettingsActivity is started with "Me".
 */
package com.telrenia.android.localnews.ui.settings

import android.view.View
import com.tencent.mmkv.MMKV
import app.ui.binding.ActivitySettingBinding

class PreferenceRedDotClickListener(
    private val binding: ActivitySettingBinding,
    private val activity: AppSettingActivity
) : (View) -> Unit {
    override fun invoke(v: View) {
        val showRedDoc = try {
            MMKV.defaultMMKV().decodeBool("preference_red_brade_click", false)
        } catch (e: Exception) {
            "$e"
            false
        }

        // Checking the flag first keeps repeat taps from rewriting storage or refreshing the
        // badges.
        if (!showRedDoc) {
            try {
                MMKV.defaultMMKV().encode("preference_red_brade_click", true)
            } catch (e: Exception) {
                "$e"
            }

            binding.preferenceItem.setBadgeVisible(false)
            AppSettingActivity.refreshTabBadge(activity)
        }
        PreferenceSettingsActivity.start(activity, "Me")
    }
}
